/*
 * Defines an ordering for camera preview sizes used in ascending sorts. In the landscape branch,
 * an entry whose height exceeds 720 sorts before one whose height does not. Among the rest, an
 * entry that is 16:9 sorts after one that is not, and two 16:9 entries sort smaller area first.
 * The portrait branch applies the same rules with width in place of height. size carries the
 * camera's own Size next to the copied dimensions, but only width and height are compared.
 */
package unnamed;

import android.hardware.Camera;

public class PreviewSizeEntry implements Comparable {


    int width;
    Camera.Size size;
    int height;
    private String tag = PreviewSizeEntry.class.getSimpleName();


    @Override
    public int compareTo(Object another) {
        // The cast means any argument that is not a PreviewSizeEntry throws ClassCastException.
        PreviewSizeEntry entry = (PreviewSizeEntry) another;
        return compareSizes(entry);
    }

    /**
     * Returns 0 only when both width and height match; in every other case the area tests give -1
     * or 1, so two different sizes with equal area still get -1.
     */
    public int compareSizes(PreviewSizeEntry another) {
        int x = this.width;
        int y = this.height;

        int aw = another.width;
        int ah = another.height;


        if (x == aw && y == ah) {
            //log 0
            Logger2.info(tag,String.format("w,h, aw,ah, return = %d,%d,%d,%d,0",x,y,aw,ah));

            return 0;

        } else if (x >= y) {
            // Example: 1920x1080 against any other size gives -1 here, so it sorts first. 1280x720
            // against 1920x1080 passes this test and gets 1 at the next one.
            if (y > 720) {
                //log -1
                Logger2.info(tag,String.format("w,h, aw,ah, return = %d,%d,%d,%d,-1",x,y,aw,ah));
                return -1;
            }
            if (ah > 720) {
                //log 1
                Logger2.info(tag,String.format("w,h, aw,ah, return = %d,%d,%d,%d,1",x,y,aw,ah));

                return 1;
            } else if ((x * 9 == y * 16) && (aw * 9 == ah * 16)) {
                //log compare
                Logger2.info(tag,String.format("w,h, aw,ah, return = %d,%d,%d,%d, compare",x,y,aw,ah));

                // Both sizes are 16:9 and 720 tall or less. 1280x720 (921600) against 960x540
                // (518400) gives 1, so the smaller area sorts first.
                return this.width * this.height <= another.width * another.height ? -1 : 1;
            } else if (this.width * 9 == this.height * 16) {
                //log 1
                Logger2.info(tag,String.format("w,h, aw,ah, return = %d,%d,%d,%d,1",x,y,aw,ah));

                // Only this entry is 16:9. 1280x720 against 640x480 gives 1, so 640x480 sorts
                // before it.
                return 1;
            }
            Logger2.info(tag,String.format("w,h, aw,ah, return = %d,%d,%d,%d,-1",x,y,aw,ah));

            return this.width * this.height <= another.width * another.height ? -1 : 1;
        } else if (y > x) {

            // Portrait mirror of the branch above: width is the shorter side here, and the 16:9
            // test becomes height*9 == width*16.
            if (x > 720) {
                //log -1
                Logger2.info(tag,String.format("w,h, aw,ah, return = %d,%d,%d,%d,-1",x,y,aw,ah));

                return -1;
            }
            if (aw > 720) {
                //log 1
                Logger2.info(tag,String.format("w,h, aw,ah, return = %d,%d,%d,%d,1",x,y,aw,ah));

                return 1;
            } else if ((y * 9 == x * 16) && (ah * 9 == aw * 16)) {
                //log com
                Logger2.info(tag,String.format("w,h, aw,ah, return = %d,%d,%d,%d,com",x,y,aw,ah));

                return this.height * this.width <= another.height * another.width ? -1 : 1;
            } else if (this.height * 9 == this.width * 16) {
                //log 1
                Logger2.info(tag,String.format("w,h, aw,ah, return = %d,%d,%d,%d,1",x,y,aw,ah));

                return 1;
            }
            Logger2.info(tag,String.format("w,h, aw,ah, return = %d,%d,%d,%d,-1",x,y,aw,ah));

            return this.width * this.height <= another.width * another.height ? -1 : 1;
        }


        return 0;
    }
}
