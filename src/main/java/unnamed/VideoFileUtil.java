/*
 * Builds per-user storage paths under the app's internal files directory and creates the
 * directories on demand. Clips go in <filesDir>/<userId>/video as .mp4, with water_mark,
 * thumb/small and thumb/large below that, and images go in <filesDir>/<userId>/pic. The thumbnail
 * helpers pull frames from those clips with ThumbnailUtils. Some crop the frame to 360x360, and
 * saveVideoImage stores a full frame through saveBitmapAsPng. The duration and size lookups
 * resolve the clip of the current sub-user from UserManager, and the thumb directory paths are
 * cached in static fields keyed by the last userId passed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoFileUtil {

    /**
     * @param userId
     * @return the user's video directory, or null if it could not be created
     */
    public static File getVideoDir(String userId) {

        File dir = null;

        dir = new File(ZeppApplication.getAppContext().getFilesDir(), userId + File.separator + "video");

        boolean isSuccess;
        // A directory that already exists is returned as is; null comes back only when it is
        // missing and mkdirs fails.
        if (!dir.exists()) {
            isSuccess = dir.mkdirs();
            if (!isSuccess) {
                Logger2.debug("ClipUtil", "failed to create directory");
                return null;
            }
        }
        Logger2.info("ClipUtil", dir.toString());
        return dir;
    }

    /**
     * get the video file with user which id is userId and video which id is fileName
     *
     * @param userId   subUser id
     * @param fileName the video ID
     * @return file with specified name
     */
    public static File getVideoFile(String userId, String fileName) {
        // Only builds the path, and the .mp4 need not exist. User 5 and video 42 give
        // <filesDir>/5/video/42.mp4, and the video directory is created as a side effect.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(fileName))
            return null;
        else
            return new File(getVideoDir(userId).toString() + File.separator + fileName + ".mp4");
    }

    /**
     * get the user's photo directory
     *
     * @param userId userId  please get from the user manager.
     * @return the photo's directory
     */
    public static File getPicDir(String userId) {
        if (TextUtils.isEmpty(userId))
            return null;
        File dir = new File(ZeppApplication.getAppContext().getFilesDir(), userId + File.separator + "pic");
        if (!dir.exists()) {
            // Unlike getVideoDir, the result of mkdirs is ignored and the path is returned either
            // way.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * get photo stored in the phone.
     *
     * @param userId
     * @param fileName photo name
     * @return photo file
     */
    public static File getPicFile(String userId, String fileName) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(fileName))
            return null;
        File file = new File(getPicDir(userId).toString() + File.separator + fileName + ".jpg");
        // Null here means there is no .jpg yet; saveBitmapAsPng relies on that to choose between
        // rewriting the .jpg and creating a .png.
        if (!file.exists())
            return null;
        return file;
    }


    public static String getPngPath(Long userId, Long filename) {
        // Both ids are written in decimal, so user 5 and file 42 give <filesDir>/5/pic/42.png; the
        // file itself is neither checked nor created.
        return getPicDir(String.valueOf(userId)).getAbsolutePath() + File.separator + filename + ".png";

    }

    public static String getJpgPath(Long userId, Long filename) {
        return getPicDir(String.valueOf(userId)).getAbsolutePath() + File.separator + filename + ".jpg";
    }

    /**
     * save bitmap as PNG, into the existing .jpg file if there is one, else into a new .png file
     *
     * @param bitmap
     * @param userId   subUser ID
     * @param fileName with out jpg suffix.
     */
    public static String saveBitmapAsPng(Bitmap bitmap, String userId, String fileName) {
        // If <name>.jpg exists, its contents are replaced with PNG data and it keeps the .jpg
        // name; otherwise <name>.png is created. Example: name 42 with 42.jpg present writes
        // 42.jpg, else 42.png.
        File picFile = getPicFile(userId, fileName);
        if (picFile == null) {
            try {
                picFile = new File(getPicDir(userId).toString() + File.separator + fileName + ".png");
                picFile.createNewFile();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // If the file can't be created, its path is still returned and nothing is written.
                return picFile.toString();
            } catch (IOException e) {
                e.printStackTrace();
                return picFile.toString();
            }
        }
        // Errors while opening, compressing or closing are only printed, and the path is returned
        // either way.
        try {
            FileOutputStream out = new FileOutputStream(picFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return picFile.toString();

    }


    public static Bitmap getVideoThumbnail(String userId, String fileName) {
        int width = 360;
        int height = 360;
        Bitmap bitmap = null;
        File targetFile = VideoFileUtil.getVideoFile(userId, fileName);
        // MICRO_KIND yields a small frame, which extractThumbnail centre-crops and scales to
        // 360x360. OPTIONS_RECYCLE_INPUT recycles that input frame, so only the returned bitmap is
        // usable.
        bitmap = ThumbnailUtils.createVideoThumbnail(targetFile.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }


    /**
     * get from the local directory
     *
     * @param userId
     * @param fileName
     * @return
     */
    public static Bitmap createVideoThumbnail(String userId, String fileName) {
        File userPath = VideoFileUtil.getVideoFile(userId, fileName);
        String filePath = userPath.getPath();
        Bitmap bitmap = null;
        // A full-screen frame, not cropped; ThumbnailUtils returns null when no frame can be
        // extracted, and saveVideoImage checks for that.
        bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        return bitmap;
    }

    public static Bitmap getPicThumbnail(Long userId, Long fileName) {
        String filePath = VideoFileUtil.getPngPath(userId, fileName);
        if (TextUtils.isEmpty(filePath))
            return null;
        Bitmap bitmap = null;
        // Reads only the .png name for these ids; decodeFile gives null when the file is absent or
        // can't be decoded.
        bitmap = BitmapFactory.decodeFile(filePath);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, 360, 360, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    public static Bitmap scaleThumbnail(Bitmap bitmap) {
        // The same 360x360 centre crop as the other thumbnails; the bitmap passed in is recycled
        // unless it is itself returned.
        return ThumbnailUtils.extractThumbnail(bitmap, 360, 360, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * get the proper duration from the video file
     *
     * @param videoId
     * @return the video's duration metadata, or 0 if it can't be read
     */
    public static int getVideoDuration(long videoId) {
        final String fileName = String.valueOf(videoId);
        // The clip is looked up only in the current sub-user's directory.
        final String userId = String.valueOf(UserManager.getInstance().getSubUser().getId().longValue());
        File file = VideoFileUtil.getVideoFile(userId, fileName);
        int duration = 0;
        if (file != null) {
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.toString());
                // The duration metadata is in milliseconds. A missing value or an unreadable
                // source throws a RuntimeException, which is caught, so the method returns 0.
                duration = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * get video general size with byte as the unit.
     *
     * @param videoId
     * @return
     */
    public static int getVideoFileSize(long videoId) {
        final String fileName = String.valueOf(videoId);
        final String userId = String.valueOf(UserManager.getInstance().getSubUser().getId());
        FileInputStream fis = null;
        int fileSize = 0;
        File file = VideoFileUtil.getVideoFile(userId, fileName);
        Logger2.debug("ClipUtil", "getVideoSize :" + file);
        if (file != null) {
            try {
                fis = new FileInputStream(file);
                Logger2.debug("ClipUtil", "getVideoSize:fis =" + fis);
                Logger2.debug("ClipUtil", "fis.available : " + fis.available());
                // On a freshly opened file stream, available() reports the bytes left to read, so
                // the whole length as an int; any exception leaves 0.
                fileSize = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed on both the success and failure paths.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return fileSize;
    }

    /**
     * Mirrors getVideoFile but in video/water_mark, so a clip and its watermarked copy share the
     * same file name.
     */
    public static File getWaterMarkFile(String userId, String fileName) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(fileName))
            return null;
        else
            return new File(getWaterMarkDir(userId).toString() + File.separator + fileName + ".mp4");
    }

    public static File getWaterMarkDir(String userId) {
        File dir = null;
        // mkdirs also creates the parent video directory if it is missing.
        dir = new File(ZeppApplication.getAppContext().getFilesDir(), userId + File.separator + "video" + File.separator + "water_mark");
        boolean isSuccess;
        if (!dir.exists()) {
            isSuccess = dir.mkdirs();
            if (!isSuccess) {
                Logger2.debug("ClipUtil", "failed to create directory");
                return null;
            }
        }
        Logger2.info("ClipUtil", dir.toString());
        return dir;
    }

    /**
     * Both ids become decimal names, so the frame of video 42 is saved in pic as 42.png, or into
     * 42.jpg if that exists. Returns the full-size frame, or null when extraction failed and
     * nothing was saved.
     */
    public static Bitmap saveVideoImage(long userId, long data) {
        // create video thumbnail
        String dir = String.valueOf(userId);
        String fileName = String.valueOf(data);
        Bitmap bitmap = VideoFileUtil.createVideoThumbnail(dir, fileName);
        if (bitmap != null) {
            // save video first Image to storage
            String filePath = VideoFileUtil.saveBitmapAsPng(bitmap, dir, fileName);
            Logger2.debug("ClipUtil", "save video Image success " + filePath);
        } else {
            Logger2.debug("ClipUtil", "save video Image failed bitmap is null");
        }
        return bitmap;

    }


    /**
     * Each of these is cached for the most recent userId and computed again when another userId
     * is passed.
     */
    private static String thumbUserId;
    private static String smallDir;
    private static String largeDir;
    private static String thumbDir;

    public static String getSmallThumbDir(String userId) {
        // The expected path is recomputed on every call and compared with the cache, so a
        // different userId replaces it. The directory is created only when the cached value
        // changes.
        if (smallDir == null || !smallDir.equals(getThumbDir(userId) + "small" + File.separator)) {
            smallDir = getThumbDir(userId) + "small" + File.separator;
            File file = new File(smallDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return smallDir;
    }

    public static String getLargeThumbDir(String userId) {
        if (largeDir == null || !largeDir.equals(getThumbDir(userId) + "large" + File.separator)) {
            largeDir = getThumbDir(userId) + "large" + File.separator;
            File file = new File(largeDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return largeDir;
    }

    private static String getThumbDir(String userId) {
        // TextUtils.equals treats two nulls as equal. Example: user 7 gives
        // <filesDir>/7/video/thumb/, and the small/ and large/ directories sit beneath it.
        if (thumbDir == null || !TextUtils.equals(thumbUserId, userId)) {
            thumbDir = VideoFileUtil.getVideoDir(userId).toString() + File.separator + "thumb" + File.separator;
            thumbUserId = userId;
            File file = new File(thumbDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return thumbDir;
    }


    public static String getLargeThumbPath(String userId, long videoId) {
        // The directory ends in a separator, so the name from TimestampNameUtils.formatPhotoName
        // is appended directly.
        return getLargeThumbDir(userId) + TimestampNameUtils.formatPhotoName(videoId);
    }

    public static String getSmallThumbPath(String userId, long videoId) {
        return getSmallThumbDir(userId) + TimestampNameUtils.formatPhotoName(videoId);
    }

    public static String getVideoPath(long id) {
        // The root here comes from PathBuilder rather than the per-user helpers; null is returned
        // when it returns null, otherwise <dir>/<id>.mp4.
        File dir = PathBuilder.getVideoDirectory();
        if (dir == null)
            return null;
        String path = dir.getPath() + File.separator + id + ".mp4";
        return path;
    }

    public static Bitmap createThumbnail(String filePath) {
        // Accepts any path, not only the per-user clips.
        return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
    }


    public static boolean deleteVideo(String uri) {
        // Resolves uri to its cache path through VideoCacheHelper, with the previous activity as
        // context, and returns what FileUtils2.fileExists reports for that path.
        String filePath = VideoCacheHelper.getCachePath(ZeppApplication.getPreviousActivity(), uri);
        return FileUtils2.fileExists(filePath);
    }


}
