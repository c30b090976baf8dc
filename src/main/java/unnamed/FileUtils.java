/*
 * Static helpers for app storage: they build paths under the app's files directory, save and load
 * PNG bitmaps, unzip archives, read text files, scale, crop and rotate images, and measure or
 * clear cache folders. Several path helpers go through ensureFilesSubDir, which creates
 * <filesDir>/<name> as a side effect, so saveBitmap, loadBitmap, getOrCreateDir and
 * getExistingFile all work on the nested path <filesDir>/<name>/<name>. The cache methods share
 * getUserDataDir, whose static field remembers the last per-user path. Streams are closed through
 * closeQuietly2, and most failures are printed and turned into a null, empty or -1 result rather
 * than thrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.util.UserManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils extends FileUtils3 {

    /**
     * Last path handed out by getUserDataDir; it only decides whether the exists and mkdirs step
     * runs again, not which path is returned.
     */
    private static String userDataDir = null;
    /**
     * Creates the directory and any missing parents, ignoring whether mkdirs succeeded.
     */
    public static void createDirs(String dirPath) {

        File dir = new File(dirPath);
        dir.mkdirs();
    }
    /**
     * Tag for the unzip debug logs.
     */
    private static final String logTag = FileUtils.class.getCanonicalName();

    /**
     * Returns <filesDir>/<subDir> without a trailing separator and creates that directory if
     * absent; subDir may contain separators, since mkdirs builds every missing level.
     */
    public static String ensureFilesSubDir(String subDir) {
        Context context = ZeppApplication.getAppContext();
        String dstPath = context.getFilesDir() + File.separator + subDir;
        File filesPath = new File(dstPath);
        if (!filesPath.exists()) {
            filesPath.mkdirs();
        }
        return dstPath;
    }

    /**
     * Writes the bitmap as full-quality PNG to <filesDir>/<fileName>/<fileName>, so "a.png" lands
     * in files/a.png/a.png, deleting any older file first. Returns 0 once compress returns without
     * throwing, and -1 for a null bitmap or any exception; loadBitmap reads the same path back.
     */
    public static int saveBitmap(Bitmap bitmap, String fileName) {

        if (bitmap == null) {
            return -1;
        }

        FileOutputStream bos = null;

        try {
            File file = new File(ensureFilesSubDir(fileName), fileName);
            if (file.exists()) {
                file.delete();
            }
            bos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            return 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly2(bos);
        }

        return -1;
    }


    /**
     * Overwrites share.png in AppConstants.shareDir, creating the folder when the file is new. The
     * path is returned once the File object exists, so the caller receives it even if opening the
     * stream or compressing threw; a null bitmap throws inside compress and is caught here.
     */
    public static String saveShareImage(Bitmap bitmap) {

        FileOutputStream bos = null;
        File file = null;
        try {
             file = new File(AppConstants.shareDir, "share.png");
            if (file.exists()) {
                file.delete();
            } else {
                file.getParentFile().mkdirs();
            }
            bos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly2(bos);
        }

        return file != null ? file.toString() : null;
    }

    /**
     * Decodes the PNG that saveBitmap wrote under the same name. Returns null when the file is
     * missing or any exception occurs, and BitmapFactory also yields null for undecodable data;
     * the lookup itself creates <filesDir>/<fileName> as a directory through ensureFilesSubDir.
     */
    public static Bitmap loadBitmap(String fileName) {

        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            File file = new File(ensureFilesSubDir(fileName), fileName);
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly2(fis);
        }
        return null;
    }

    /**
     * Accepts null; an IOException from close is printed and swallowed so it cannot replace the
     * result of the caller's try block.
     */
    public static void closeQuietly2(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Builds and creates <filesDir>/<name>/<name>; both levels exist afterwards, the outer one
     * made by ensureFilesSubDir.
     */
    public static String getOrCreateDir(String name) {
        String dstPath = ensureFilesSubDir(name)  + File.separator + name;
        File file = new File(dstPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dstPath;
    }

    /**
     * Returns <filesDir>/<fileName>/<fileName> only if it is an existing regular file; a missing
     * path or a directory there gives null.
     */
    public static String getExistingFile(String fileName) {
        String filePath = FileUtils.ensureFilesSubDir(fileName) + File.separator + fileName;

        File file = new File(filePath);
        if (file.exists() && !file.isDirectory()) {
            return  filePath;
        }

        return null;
    }

    /**
     * Extracts every entry of the archive at srcFile into dstPath, returning true after the last
     * entry and false on any IOException. Entry names are appended to dstPath by plain
     * concatenation, so dstPath must end with a separator: with "/data/x" and entry "a.txt" the
     * target becomes "/data/xa.txt", which fails the containment check below and is skipped.
     */
    public static boolean unzip(String srcFile, String dstPath) {
        int BUFFER = 1024;
        try {
            FileInputStream fis = new FileInputStream(srcFile);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry;
            // One 1 KB buffer is reused for every entry; the inner read loop gets -1 at the end of
            // the current entry, not of the whole archive.
            byte data[] = new byte[BUFFER];
            while ((entry = zis.getNextEntry()) != null) {
                String path = entry.getName();
                // skip entries that would be written outside the target folder
                if (!new File(dstPath + path).getCanonicalPath().startsWith(new File(dstPath).getCanonicalPath() + File.separator)) {
                    zis.closeEntry();
                    continue;
                }
                if (entry.isDirectory()) {
                    File file = new File(dstPath+path);
                    file.mkdirs();
                    Logger2.d(logTag, "unpack zip mkdir="+file.getAbsolutePath());
                    continue;
                }
                // Parent directories of a file entry are created here, so a zip that lists a
                // file before its folder can still be unpacked.
                new File(dstPath+path).getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(dstPath+path);
                int count;
                while ((count = zis.read(data)) != -1)
                {
                    fos.write(data, 0, count);
                }
                fos.close();
                Logger2.d(logTag, "unpack zip create file="+dstPath+path);
                // closeEntry positions the stream so the next getNextEntry call starts at the
                // following entry.
                zis.closeEntry();
            }
            zis.close();
            return true;
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Joins the file's lines with " \r\n " (space, CR, LF, space), so lines "a" and "b" become "a
     * \r\n b"; readLine has already stripped the original line endings. A missing file gives "",
     * and an error midway returns what was read up to that point.
     */
    public static String readTextFile(String filePath, String fileName) {
        String result = "";
        boolean firstLine = true;
        BufferedReader buffReader = null;
        try {
            File overviewFile = new File(filePath, fileName);

            FileReader reader = new FileReader(overviewFile);
            buffReader = new BufferedReader(reader);

            String line = null;
            String lineTag = " \r\n ";
            while ((line = buffReader.readLine()) != null) {
                if (firstLine == false) {
                    line = lineTag + line;
                } else {
                    firstLine = false;
                }

                result += line;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (buffReader != null) {
                    buffReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Builds a relative path from the trainingCenterLocale string: a value containing "Hans" maps
     * to "zh", one containing "Hant" to "zh-TW", and anything else is used unchanged. With
     * "zh-Hant" and rawName "intro" the result is training_center/subtitles/zh-TW/intro.zh-TW.xml.
     */
    public static String getSubtitlePath(String rawName ) {
        String subtitleLang = "";
        Context context = ZeppApplication.getAppContext();
        subtitleLang = context.getString(R.string. trainingCenterLocale);

        if (subtitleLang.contains("Hans")) {
            subtitleLang = "zh";
        } else if (subtitleLang.contains("Hant")) {
            subtitleLang = "zh-TW";
        }
        String subtitlePath =  "training_center/subtitles/" + subtitleLang + File.separator + rawName + "." + subtitleLang + ".xml";
        return  subtitlePath;
    }

    /**
     * Returns the directory's entries ordered by last-modified time, oldest first, except that
     * entries whose name contains "map" are moved to the front. Each such entry is inserted at
     * index 0 in turn, so several map files end up newest first: sorted [m1, x, m2] becomes [m2,
     * m1, x]. A path that is not a directory yields an empty list.
     */
    public static List<File> listFilesSorted(String dirPath) {

        List<File> fileList = new ArrayList<File>();

        File dir = new File(dirPath);

        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            int len = files.length;

            List<File> fileList2 = new ArrayList<>();

            for (int i = 0; i < len; i++ ) {
                fileList2.add(files[i]);
            }

            // The raw Comparator casts each element to File; Long.compareTo gives ascending time,
            // and Collections.sort is stable, so entries with equal times keep their listFiles
            // order.
            Collections.sort(fileList2, new Comparator() {
                private int compareFiles(File file1 , File file2) {
                    Long t1 = file1.lastModified();
                    Long t2 = file2.lastModified();

                    return t1.compareTo(t2);
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareFiles((File)o1, (File)o2);
                }
            });


            Iterator iterator = fileList2.iterator();
            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                if (file.getName().contains("map")) {
                    fileList.add(0, file);
                } else {
                    fileList.add(file);
                }
            }

        }

        return  fileList;
    }


    /**
     * Returns the first entry in listFiles order whose name contains "map", or null;
     * File.listFiles guarantees no order, so with several matches which one wins is not fixed.
     */
    public static File findMapFile(String dirPath) {

        File dir = new File(dirPath);

        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            int len = files.length;

            for (int i = 0; i < len; i++ ) {
                if (files[i].getName().contains("map")) {

                    return files[i];
                }
            }
        }

        return null;
    }

    /**
     * Same search as findMapFile, but a directory with no match yields its first listed entry
     * instead of null; an empty directory still gives null.
     */
    public static File findMapFileOrFirst(String dirPath) {

        File dir = new File(dirPath);

        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            int len = files.length;


            for (int i = 0; i < len; i++) {
                if (files[i].getName().contains("map")) {

                    return files[i];
                }
            }

            if (len > 0) {
                return files[0];
            }
        }

        return null;
    }

    /**
     * Returns a destLen by destLen square: the shorter side is scaled to destLen, the longer in
     * proportion, and the overflow is cropped. Example: 400x200 to 100 gives maxD 400*100/200 =
     * 200, a 200x100 scale and left 100, so the right half survives. Scaling also runs when only
     * one side exceeds destLen, so 150x50 is enlarged to 300x100 first. Bitmaps within destLen on
     * both sides come back as the same object; an exception gives null.
     */
    public static Bitmap scaleAndCrop(Bitmap origImg, int destLen, boolean vertical) {

        if (origImg == null || destLen <= 0) {
            return null;
        }

        int w = origImg.getWidth();
        int h = origImg.getHeight();

        if (w > destLen || h > destLen) {
            int newW = destLen;
            int newH = destLen;
            // Scale image
            int maxDiff = Math.max(w, h);
            int minDiff = Math.min(w, h);
            int maxD =  0;

            // Integer division truncates; when w equals h the else branch sets newH to destLen,
            // leaving a plain square scale.
            maxD = maxDiff * newW / minDiff;

            if (w > h) {
                newW = maxD;
            } else {
                newH = maxD;
            }

            Bitmap scaled = null;
            try {
                scaled = Bitmap.createScaledBitmap(origImg, newW, newH, true);

                // The offsets equal the overflow, so the crop takes the right or bottom edge. With
                // vertical set, the horizontal offset is zero.
                int left = newW - destLen;
                int top = newH - destLen;

                if (vertical) {
                    left = 0;
                }

                origImg = Bitmap.createBitmap(scaled, left, top, destLen, destLen);

                // createBitmap may hand back its source when the crop covers all of it, so scaled
                // is recycled only when a new bitmap came back; the caller's original bitmap is
                // not recycled here.
                if (origImg != scaled) {
                    scaled.recycle();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                origImg = null;
            }

        }

        return origImg;
    }


    /**
     * Draws the bitmap rotated into a new ARGB_8888 bitmap whose width and height are swapped. For
     * 90 degrees a point (x, y) maps to (-y, x), filling x from -height to 0, so a shift of height
     * on x brings it into view; 270 maps to (y, -x) and needs a shift of width on y instead. Any
     * other angle gets both shifts.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {

        Matrix matrix = new Matrix();
        matrix.setRotate(angle, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);

        float translateX = 0;
        float translateY = 0;
        if (angle == 90) {
            translateX = bitmap.getHeight();
            translateY = 0;
        } else if (angle == 270) {
            translateX = 0;
            translateY = bitmap.getWidth();
        } else {
            translateX = bitmap.getHeight() ;
            translateY = bitmap.getWidth() ;
        }
        // Cells 2 and 5 are MTRANS_X and MTRANS_Y, the translation that rotating about the centre
        // added; postTranslate subtracts it so the total shift is exactly (translateX,
        // translateY).
        float mTranslateValues[] = new float[9];
        matrix.getValues(mTranslateValues);

        // post translate
        matrix.postTranslate(translateX - mTranslateValues[2], translateY - mTranslateValues[5]);
        Bitmap rotatedBmp = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(),
                Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(rotatedBmp);
        canvas.drawBitmap(bitmap, matrix, paint);
        return rotatedBmp;
    }

    /**
     * Same PNG write as saveBitmap but into an explicit dir, which must already exist since no
     * directories are created here. Returns the absolute path on success and "" for a null bitmap
     * or when any step throws.
     */
    public static String saveBitmapToFile(Bitmap bitmap, final File dir, String name) {

        if (bitmap == null) {
            return "";
        }

        FileOutputStream bos = null;
        String tempPath = "";

        try {
            File file = new File(dir, name);
            if (file.exists()) {
                file.delete();
            }
            bos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            tempPath = file.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly2(bos);
        }

        return tempPath;
    }

    public static Bitmap loadBitmapFromFile(File file) {

        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly2(fis);
        }
        return null;
    }

    /**
     * Delegates to FileUtils2.saveBitmap with JPEG as the format; filePath is passed through
     * unchanged.
     */
    public static boolean saveJpeg(Bitmap bitmap, String filePath) {
        return FileUtils2.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Null and already-recycled bitmaps are ignored, so calling this twice on one bitmap is
     * harmless.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Runs FileUtils2.deleteFilesExcept over the internal cache, the external cache and the
     * current user's data directory, the same three roots getCacheSize measures; getUserDataDir
     * creates the user directory if missing before it is cleared.
     */
    public static void clearCache(ArrayList<String> preservedList) {
        Context context = ZeppApplication.getAppContext();

        File cacheDir1 = context.getCacheDir();
        FileUtils2.deleteFilesExcept(cacheDir1, preservedList);

        File cacheDir2 = context.getExternalCacheDir();
        FileUtils2.deleteFilesExcept(cacheDir2, preservedList);

        File userFileDir = new File(getUserDataDir());
        FileUtils2.deleteFilesExcept(userFileDir, preservedList);
    }

    /**
     * The directory is computed from the main user's id on each call, so switching users
     * yields the new user's path.
     */
    public static String getUserDataDir() {

        String dirPath = ZeppApplication.getAppContext().getFilesDir().getAbsolutePath()  + File.separator
                + UserManager.getInstance().getMainUser().getId() + "/";
        // The cached field only lets an unchanged path skip the exists and mkdirs check; the value
        // returned always equals the freshly built dirPath, which ends in "/", as in
        // <filesDir>/<id>/.
        if (!dirPath.equals(userDataDir)) {
            userDataDir = dirPath;
            File dir = new File(userDataDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return userDataDir;
    }

    /**
     * Sums the three roots cleared by clearCache, minus the byte length of each preserved entry
     * that exists, treating entries as file paths. The external cache is counted only when its
     * absolute path differs from the internal one, so one folder is not summed twice, and a
     * negative total is clamped to 0.
     */
    public static long getCacheSize(List<String> preservedList) {
        Context context = ZeppApplication.getAppContext();
        long totalSize = 0;

        File cacheDir1 = context.getCacheDir();
        File cacheDir2 = context.getExternalCacheDir();
        long size1 = FileUtils2.getFolderSize(cacheDir1);
        long size2 = 0;
        if (cacheDir2 != null && cacheDir1 != null && !cacheDir2.getAbsolutePath().equals(cacheDir1.getAbsolutePath())) {
            size2 = FileUtils2.getFolderSize(cacheDir2);
        }

        long size3 = FileUtils2.getFolderSize(new File(getUserDataDir()));

        long preservedSize = 0;
        if (preservedList != null) {
            for (String name : preservedList) {
                if (name != null && new File(name).exists()) {
                    preservedSize += new File(name).length();
                }
            }
        }

        totalSize = (size1 + size2 + size3 - preservedSize);
        if (totalSize < 0) {
            totalSize = 0;
        }

        return totalSize;
    }

    /**
     * Uses 1024-based units and the device's default locale. MB and KB show whole numbers above
     * 100 and one decimal otherwise: 1536 bytes gives "1.5 KB", 150 MB worth of bytes gives "150
     * MB", and 5 GB worth gives "5.0 GB". Values under 1024, negatives included, print as plain
     * bytes.
     */
    public static String formatSize(long sizeInBytes) {
        if (sizeInBytes >= 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1f GB", (float) sizeInBytes / (1024L * 1024 * 1024));
        } else if (sizeInBytes >= 1024L * 1024) {
            float mb = (float) sizeInBytes / (1024L * 1024);
            return String.format(mb > 100 ? "%.0f MB" : "%.1f MB", mb);
        } else if (sizeInBytes >= 1024) {
            float kb = (float) sizeInBytes / 1024;
            return String.format(kb > 100 ? "%.0f KB" : "%.1f KB", kb);
        } else {
            return String.format(Locale.getDefault(), "%d B", sizeInBytes);
        }
    }

    /**
     * Truncating division: 1023 bytes gives 0 and 2047 gives 1; the result is boxed into a Long.
     */
    public static Long bytesToKb(long bytes){
        return bytes / 1024;
    }

    /**
     * Returns 0 for a null or empty path, a directory or a missing file, otherwise the file length
     * in bytes.
     */
    public static long getFileSize(String filePath)
    {
        if (TextUtils.isEmpty(filePath)){
            return 0;
        }

        long fileSize = 0;
        File file=new File(filePath);
        try
        {
            if (file.isFile() && file.exists())
            {
                fileSize = file.length();
            }else{
                fileSize = 0;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return fileSize;

    }
}
