/*
 * Callbacks for an EditVideoSeekBar: progress changes flagged as from the user and from dragging,
 * and the start and end of a seek.
 */
package unnamed;

import com.ixbetia.zplcommon.video.edit.EditVideoSeekBar;

public interface SeekBarListener {
    void onProgressChanged(EditVideoSeekBar videoSeekBar, float progress, boolean fromUser, boolean fromDragging);

    void onSeekStart(EditVideoSeekBar videoSeekBar, boolean fromUser);

    void onSeekEnd(EditVideoSeekBar videoSeekBar, boolean fromUser);

}
