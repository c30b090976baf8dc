/*
 * Interface constants worked out once from AppConstants.storageDir. shareImageDir and
 * shareVideoDir nest under SHARE_DIR, while shareDir and VIDEO_SHARE_DIR are other names for
 * existing paths.
 */
package unnamed;

/**
 * Folders of the files the app shares and takes, inside its folder on external storage
 * ({@link AppConstants#storageDir}). The names ending in "DIR"/"Dir" end with a separator, except
 * PHOTO_DIR, to which callers add one.
 */
public interface AppPaths {
    String SHARE_DIR = AppConstants.storageDir + "share/";
    String shareDir = SHARE_DIR;
    String shareImageDir = SHARE_DIR + "image/";
    String shareVideoDir = SHARE_DIR + "video/";
    String VIDEO_SHARE_DIR = shareVideoDir;
    String PHOTO_DIR = AppConstants.storageDir + "photo";
}
