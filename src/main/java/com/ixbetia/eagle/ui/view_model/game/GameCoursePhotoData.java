/*
 * Holds one course photo slot: an empty-slot flag, a URI and an absolute file path.
 */
package com.ixbetia.eagle.ui.view_model.game;

public class GameCoursePhotoData {
    public boolean	isEmptyPhoto;
    public String	uri;
    public String	file_abs_path;
}
