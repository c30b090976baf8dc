/*
 * Static helpers that copy bundled assets and raw resources into internal or given directories,
 * copy, rename and delete files, read an asset as text, and scale or PNG-encode bitmaps. Asset
 * access goes through the application singleton's AssetManager unless a Context is passed in. Byte
 * copies read fixed-size chunks until the stream returns -1. copyAssetDirectory walks an asset
 * tree by recursion and keeps its position in the static currentAssetPath between calls. Most
 * failures are printed and turned into false, -1 or null rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.ixbetia.z3a.common.ZPApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils3 {
    private static final String logTag = FileUtils3.class.getSimpleName();
    /**
     * Asset-relative directory that copyAssetDirectory resolves entry names against; empty means
     * the asset root, so entries are used as bare names.
     */
    private static String currentAssetPath = "";

    public static boolean deleteRecursively(String pPath) {
        return deleteRecursively(new File(pPath));
    }

    /**
     * Deletes bottom-up: each child directory is emptied by recursion before this directory's own
     * delete. Returns true for any non-null directory argument; a null, missing or plain-file
     * argument returns false and nothing is deleted.
     */
    public static boolean deleteRecursively(File pFileOrDirectory) {
        boolean deleted = false;
        if (null != pFileOrDirectory && pFileOrDirectory.isDirectory()) {
            for (final File file : pFileOrDirectory.listFiles()) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                } else {
                    file.delete();
                }
            }
            // Runs after the loop because File.delete() fails on a directory that still has
            // entries.
            pFileOrDirectory.delete();
            deleted = true;
        }
        return deleted;
    }

    /**
     * Returns false only for a null or empty path; for any other path it returns true, with or
     * without mkdirs succeeding. With pForceRecreate an existing directory is wiped and recreated
     * empty.
     */
    public static boolean ensureDirectory(String pPath, boolean pForceRecreate) {
        if (TextUtils.isEmpty(pPath))
            return false;
        final File dir = new File(pPath);
        if (dir.exists()) {
            if (pForceRecreate) {
                deleteRecursively(dir);
                dir.mkdirs();
            }
        } else {
            dir.mkdirs();
        }
        return true;
    }

    /**
     * An empty listing is taken to mean tempPath names a single asset file, which is copied under
     * the files directory. Otherwise each entry is probed by opening it: files are copied, and
     * entries that fail to open are treated as directories and descended into after updating
     * currentAssetPath.
     */
    public static void copyAssetDirectory(String tempPath) {
        final AssetManager assets = ZPApplication.getInstance().getAssets();
        String[] list = null;

        try {
            list = assets.list(tempPath);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // A null listing (list threw) matches neither branch's work, so nothing is copied.
        if (null != list && list.length == 0) {
            try {
                mkdirIfAbsent(getInternalFilePath(tempPath));
                copyAssetToFile(tempPath, ZPApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + tempPath);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {
            if (null != list) {
                for (final String fileName : list) {
                    String pathAndName;
                    if (TextUtils.isEmpty(currentAssetPath)) {
                        pathAndName = fileName;
                    } else {
                        pathAndName = currentAssetPath + File.separator + fileName;
                    }

                    try {
                        // opening fails for directories, which are then copied recursively
                        closeQuietly(assets.open(pathAndName));
                        // For pathAndName "fonts/a.ttf", the directory filesDir/fonts is created
                        // and the file is written to filesDir/fonts/a.ttf.
                        mkdirIfAbsent(getInternalFilePath(pathAndName));
                        copyAssetToFile(pathAndName,
                                getInternalFilePath(pathAndName) + File.separator + fileName);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        // currentAssetPath is set before recursing because the recursive call
                        // builds its entry paths from it, not from its tempPath argument.
                        currentAssetPath = tempPath + File.separator + fileName;
                        copyAssetDirectory(currentAssetPath);
                    }
                }
            }
        }
    }

    /**
     * Returns the files directory plus the part of tempPath before its last '/', e.g.
     * "fonts/a.ttf" gives filesDir/fonts; a path without '/' is appended whole, so "a.ttf" gives
     * filesDir/a.ttf.
     */
    private static String getInternalFilePath(String tempPath) {
        String text = ZPApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator;
        if (!TextUtils.isEmpty(tempPath) && tempPath.contains("/")) {
            text += tempPath.substring(0, tempPath.lastIndexOf("/"));
        } else {
            text += tempPath;
        }
        return text;
    }

    /**
     * Returns true when the path already exists, whether as a directory or a file; otherwise
     * returns mkdirs' result.
     */
    public static boolean mkdirIfAbsent(String pDirectoryPath) {
        boolean success = true;
        final File dir = new File(pDirectoryPath);
        if (!dir.exists())
            success = dir.mkdirs();
        return success;
    }

    public static boolean copyAssetToFile(String pAssetFilePath,
            String pDesPath) {
        return copyAssetFile(pAssetFilePath, pDesPath, true);
    }

    /**
     * Returns false for a null argument or any IOException. Without pForceRecreate an existing
     * destination counts as success and is left untouched.
     */
    public static boolean copyAssetFile(String pAssetFilePath,
            String pDesPath, boolean pForceRecreate) {
        Logger2.log(logTag, pAssetFilePath + " === assetFilePath" + " ,,,, " + "desPath" + " ==== " + pDesPath);
        boolean success = false;
        if (pAssetFilePath == null || pDesPath == null) {
            return false;
        }
        if (!pForceRecreate && (new File(pDesPath)).exists()) {
            return true;
        }

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bos = null;

        try {
            // Data goes to a sibling ".copy" file first and is renamed onto pDesPath only after a
            // full flush, so pDesPath never holds a partly written copy.
            String tmpFile = pDesPath + ".copy";
            inputStream = ZPApplication.getInstance().getAssets()
                    .open(pAssetFilePath);
            fileOutputStream = new FileOutputStream(tmpFile);
            bos = new BufferedOutputStream(fileOutputStream);

            final byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            bos.flush();
            // Success depends on the rename; a failed rename leaves the ".copy" file in place and
            // returns false.
            success = renameFile(tmpFile, pDesPath);
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bos);
            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
        }

        return success;

    }

    /**
     * Returns null for a null path or an IOException.
     */
    public static String readAssetAsString(String pAssetFilePath) {
        String res = null;
        if (pAssetFilePath == null) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = ZPApplication.getInstance().getAssets()
                    .open(pAssetFilePath);
            // The stream is read in chunks until its end, since available() is only an estimate.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }

            // Bytes are decoded with the platform default charset.
            res = new String(out.toByteArray());
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }
        return res;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        File file = new File(path);
        return file.exists();
    }

    /**
     * Both names are resolved relative to dirPath, so this renames within one directory.
     */
    public static boolean renameFileInDir(String dirPath, String oldName, String newName) {
        File from = new File(dirPath, oldName);
        File to = new File(dirPath, newName);
        return from.renameTo(to);
    }

    public static boolean renameFile(String oldPath, String newPath) {
        File from = new File(oldPath);
        File to = new File(newPath);
        return from.renameTo(to);
    }

    /**
     * Deletes only regular files; directories, missing paths, empty names and exceptions all give
     * false.
     */
    public static boolean deleteFile(String fileName) {
        try {
            File file;
            if (TextUtils.isEmpty(fileName))
                return false;
            file = new File(fileName);
            if (file != null && file.exists() && file.isFile()) {
                return file.delete();
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Returns 0 on success and -1 if the target cannot be opened, the source cannot be opened, or
     * a read or write fails.
     */
    public static int copyFile(String source, String target) {
        File file = null;
        FileOutputStream fout = null;
        try {
            file = new File(target);
            // Parent directories of the target are created before opening it, since
            // FileOutputStream does not create them.
            file.getParentFile().mkdirs();
            fout = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        }

        File f = new File(source);
        InputStream in = null;
        try {
            in = new FileInputStream(f);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return -1;
        }

        byte[] buf = new byte[1024];

        int len;
        try {
            while ((len = in.read(buf)) != -1) {
                fout.write(buf, 0, len);
            }
            in.close();
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    /**
     * Same 0 / -1 convention as copyFile. FileNotFoundException is caught ahead of IOException
     * because Java rejects a subclass catch placed after its superclass.
     */
    public static int copyRawResourceToFile(int resourceId, String destinationPath, Context context) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File destinationFile = new File(destinationPath);
            destinationFile.getParentFile().mkdirs();
            fileOutputStream = new FileOutputStream(destinationFile);

            inputStream = context.getResources().openRawResource(resourceId);
            final byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }

        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (final IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(fileOutputStream);
        }

        return 0;
    }

    /**
     * Overwrites path with the whole array; any failure, including a null array, is only printed.
     */
    public static void writeBytesToFile(String path, byte[] bytes) {
        FileOutputStream outputStream = null;
        try {
            try {
                outputStream = new FileOutputStream(path);
                outputStream.write(bytes, 0, bytes.length);
                outputStream.flush();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } finally {
            closeQuietly(outputStream);
        }
    }

    /**
     * The asset name is folderAsset and outputFileName joined with no separator, so "models/" and
     * "a.bin" open "models/a.bin"; folderAsset must end with '/' or be empty. Returns true only if
     * every read, write and close succeeds.
     */
    public static boolean copyAssetToDir(Context context, String folderAsset, String folderName, String outputFileName) {
        String TAG = "copy Assets";
        // variable used in try-catch block
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        File dir = new File(folderName);
        if (!dir.exists()) {
            Logger2.logFormat(TAG, "create folder %s", folderName);
            dir = new File(folderName);
            dir.mkdirs();
        }

        File file = new File(folderName + File.separator + outputFileName);
        // Unlike copyAssetIfMissing, an existing file is only logged here and the copy below still
        // overwrites it.
        if (file.exists()) {
            Logger2.logFormat(TAG, "skip copy " + outputFileName);
        }

        Logger2.logFormat(TAG, "start copy %s, %s ", folderAsset, outputFileName);

        try {
            inputStream = context.getAssets().open(folderAsset + outputFileName);
            bis = new BufferedInputStream(inputStream);
            fileOutputStream = new FileOutputStream(folderName + File.separator + outputFileName);
            bos = new BufferedOutputStream(fileOutputStream);
            byte[] buffer = new byte[5125];
            int length;
            while ((length = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }

            bos.flush();
            bis.close();
            bos.close();
            fileOutputStream.close();
            inputStream.close();
            Logger2.logFormat(TAG, "end copy: " + folderName + File.separator + outputFileName);

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Logger2.logFormat(TAG, "error copy " + outputFileName);
            return false;
        }
    }

    /**
     * Creates folderName if needed, returns early when the output file already exists, and
     * otherwise delegates to copyAssetToDir.
     */
    public static void copyAssetIfMissing(Context context, String folderAsset, String folderName, String outputFileName) {
        String TAG = "copy Assets";

        File dir = new File(folderName);
        if (!dir.exists()) {
            Logger2.logFormat(TAG, "create folder %s", folderName);
            dir = new File(folderName);
            dir.mkdirs();
        }

        File file = new File(folderName + File.separator + outputFileName);
        if (file.exists()) {
            Logger2.logFormat(TAG, "skip copy " + outputFileName);
            return;
        }

        copyAssetToDir(context, folderAsset, folderName, outputFileName);
    }

    /**
     * Returns the asset directory's entry names, or null when listing throws.
     */
    public static String[] listAssets(String assetDirectoryPath) {
        try {
            return ZPApplication.getInstance().getAssets().list(assetDirectoryPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Crops from the top-left corner the largest region with the target's aspect ratio, then
     * scales it to the target size. Example: a 400x200 source with target 100x100 gives widthScale
     * 4 and hightScale 2, so a 200x200 region is scaled by 0.5 to 100x100. Returns null for a null
     * source or on OutOfMemoryError.
     */
    public static Bitmap scaleBitmap(Bitmap source, int targetWidth, int targetHeight) {
        if (source == null)
            return null;
        int w = source.getWidth();
        int h = source.getHeight();
        // Each ratio is source size over target size; the smaller one decides both the crop and
        // the scale factor.
        float widthScale = (1.0f * w) / targetWidth;
        float hightScale = (1.0f * h) / targetHeight;

        Matrix mx = new Matrix();
        int subW = 0;
        int subH = 0;
        float scale = 1.0f;

        /*
         * The proportion of the baseline scaling component to the largest
         * proportion of image compression
         */
        float maxScale = 1.0f;

        // Source relatively wider than the target: full height is kept and width is cut to
        // hightScale * targetWidth.
        if (widthScale >= hightScale) {
            subW = (int) (hightScale * targetWidth);
            scale = (float) (1.0 / hightScale);
            subH = h;
            maxScale = scale;
        } else {
            // Source relatively taller: full width is kept and height is cut to widthScale *
            // targetHeight. Example: 200x400 to 100x100 keeps a 200x200 region.
            subH = (int) (widthScale * targetHeight);
            scale = (float) (1.0 / widthScale);
            subW = w;
            maxScale = scale;
        }

        mx.postScale(maxScale, maxScale);

        Bitmap subBitmp = null;
        try {
            subBitmp = Bitmap.createBitmap(source, 0, 0, subW, subH, mx, true);
        } catch (java.lang.OutOfMemoryError e) {
            return null;
        }

        return subBitmp;
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                return output.toByteArray();
            } catch (Exception e) {
            } finally {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static boolean isPathSupported(String path) {
        return false;
    }
}
