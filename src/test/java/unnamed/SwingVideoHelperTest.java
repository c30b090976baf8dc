/*
 * Computes where a watermark's top-left corner goes on a 720×1280 video, given a 100×40 PNG read
 * from its file path and 10-pixel margins. Each constraint names a watermark edge first and a
 * video edge second. The watermark's edge is placed on that video edge, moved inward by the
 * margin.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.util.Size;

import com.ixbetia.platform.videoutils.HorizontalConstraint;
import com.ixbetia.platform.videoutils.VerticalConstraint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Where the watermark goes on an exported swing video: measured from the video's edges by the
 * picture's own size.
 */
@RunWith(RobolectricTestRunner.class)
public class SwingVideoHelperTest {

    @Test
    public void watermarkIsPlacedAgainstTheEdgesTheConstraintsName() throws Exception {
        File mark = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mark.png");
        // The helper takes the picture's size from the file, so a real 100×40 image is written to
        // the cache directory.
        ImageIO.write(new BufferedImage(100, 40, BufferedImage.TYPE_INT_ARGB), "png", mark);
        SwingVideoHelper helper = SwingVideoHelper.getInstance();
        Size video = new Size(720, 1280);
        Point margins = new Point(10, 10);

        Point bottomRight = helper.computeWatermarkPosition(margins, video, VerticalConstraint.FIRST_BOTTOM_SECOND_BOTTOM,
                HorizontalConstraint.FIRST_RIGHT_SECOND_RIGHT, null, mark.getPath());
        // Bottom-right: x = 720 − 10 − 100 = 610 and y = 1280 − 10 − 40 = 1230.
        assertEquals(new Point(610, 1230), bottomRight);

        Point outside = helper.computeWatermarkPosition(margins, video, VerticalConstraint.FIRST_BOTTOM_SECOND_TOP,
                HorizontalConstraint.FIRST_RIGHT_SECOND_LEFT, null, mark.getPath());
        // The watermark's right edge is placed at x 10 and its bottom at y 10, so the corner is 10
        // − 100 = −90 and 10 − 40 = −30, off the frame.
        assertEquals(new Point(-90, -30), outside);

        Point fromFarEdges = helper.computeWatermarkPosition(margins, video, VerticalConstraint.FIRST_TOP_SECOND_BOTTOM,
                HorizontalConstraint.FIRST_LEFT_SECOND_RIGHT, null, mark.getPath());
        // The watermark's left edge sits at 720 − 10 = 710 and its top at 1280 − 10 = 1270; the
        // corner is those edges themselves.
        assertEquals(new Point(710, 1270), fromFarEdges);
    }
}
