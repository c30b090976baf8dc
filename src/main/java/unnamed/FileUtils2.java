/*
 * Static file helpers: recursive delete, selective delete, directory creation, copying from files,
 * raw resources or assets, saving bitmaps, and size totals. Failures are mostly printed and
 * reported through return values rather than thrown; closeQuietly is shared by the helpers that
 * close streams in finally blocks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FileUtils2 {
  private static final String TAG = FileUtils2.class.getSimpleName();


  /**
   * Returns true whenever path is a directory, even if some deletes inside it fail; a plain file
   * or a missing path gives false and is left untouched.
   */
  public static boolean deleteDirectory(File path) {
    boolean isSuccess = false;
    if (path == null) {
      return isSuccess;
    }
    if (path.isDirectory()) {
      File[] files = path.listFiles();
      for (File file : files) {
        if (file.isDirectory()) {
          deleteDirectory(file);
        } else {
          file.delete();
        }
      }
      // The directory is deleted last, because File.delete only removes an empty directory.
      path.delete();
      isSuccess = true;
    }
    return isSuccess;
  }


  /**
   * Deletes every plain file under file except those whose absolute path is in exceptPathList;
   * directories are kept, even empty ones. Always returns true, whether or not the deletes
   * succeed.
   */
  public static boolean deleteFilesExcept(File file, List<String> exceptPathList) {
    if (file == null) {
      return true;
    }
    if (file.isDirectory()) {
      File[] childrenFiles = file.listFiles();
      for (File childFile : childrenFiles) {
        deleteFilesExcept(childFile, exceptPathList);
      }
    } else {
      // Matching is by exact absolute path string, so a list entry written with a different form
      // of the same path does not protect the file.
      if (exceptPathList == null || !exceptPathList.contains(file.getAbsolutePath())) {
        file.delete();
      }
    }
    return true;
  }


  /**
   * Returns true for any non-empty path without checking whether mkdirs succeeded; with recreate
   * set, an existing directory is emptied and made again.
   */
  public static boolean ensureDirectory(String targetPath, boolean recreate) {
    if (TextUtils.isEmpty(targetPath)) {
      return false;
    }
    File targetFile = new File(targetPath);
    if (targetFile.exists()) {
      if (recreate) {
        deleteDirectory(targetFile);
        targetFile.mkdirs();
      }
    } else {
      targetFile.mkdirs();
    }
    return true;
  }


  /**
   * Reads the whole asset into one byte array and decodes it with the default charset; returns
   * null for a null name or on any IOException.
   */
  public static String readAssetAsString(Context context, String assetName) {
    if (assetName == null) {
      return null;
    }

    InputStream input = null;
    try {
      input = context.getAssets()
          .open(assetName);
      // The buffer is sized from available(), the byte count the stream reports as readable
      // without blocking.
      byte[] buffer = new byte[input.available()];
      input.read(buffer, 0, input.available());
      return new String(buffer);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      closeQuietly(input);
    }
    return null;
  }


  /**
   * Close errors are printed and swallowed, so a caller's finally block never throws because of a
   * close.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


  public static String getCacheDirPath(Context context) {
    File cacheDir = context.getCacheDir();
    String path = cacheDir.getAbsolutePath();
    return path;
  }


  public static boolean fileExists(String path) {
    if (TextUtils.isEmpty(path)) {
      return false;
    }
    File file = new File(path);
    return file.exists();
  }


  /**
   * Returns 0 after a full copy and -1 when a stream cannot be opened or a read or write fails;
   * missing parent directories of the target are created first.
   */
  public static int copyFile(String fromPath, String toPath) {
    try {
      File newFile = new File(toPath);
      newFile.getParentFile().mkdirs();
      FileOutputStream fos = new FileOutputStream(newFile);
      File file = new File(fromPath);
      FileInputStream fis = new FileInputStream(file);
      byte[] bytes = new byte[1024];
      int len = 0;
      try {
        while ((len = fis.read(bytes)) != -1) {
          fos.write(bytes, 0, len);
        }
        fis.close();
        fos.close();
        return 0;
      } catch (IOException e) {
        e.printStackTrace();
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    return -1;
  }


  /**
   * Returns 0 both when an existing target is kept and after a successful copy, and -1 on an I/O
   * error.
   */
  public static int copyRawResource(int rawId, String targetPath, Context context,
                                    boolean overwriteExistingFile) {
    InputStream is = null;
    FileOutputStream fos = null;

    try {
      try {
        File targetFile = new File(targetPath);
        // fileExist is true only for a regular file; if a directory sits at the path, opening the
        // output stream fails and the method returns -1.
        boolean fileExist = targetFile.isFile() && targetFile.exists();
        if (!overwriteExistingFile && fileExist) {
          return 0;
        }
        targetFile.getParentFile().mkdirs();
        fos = new FileOutputStream(targetFile);
        is = context.getResources()
            .openRawResource(rawId);
        byte[] bytes = new byte[1024];
        int len = 0;
        while ((len = is.read(bytes)) != -1) {
          fos.write(bytes, 0, len);
        }
        // The return happens before finally runs, so both streams are still closed on success.
        return 0;
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } finally {
      closeQuietly(is);
      closeQuietly(fos);
    }
    return -1;
  }


  /**
   * An existing target counts as success and is not overwritten. Otherwise the bitmap is written
   * at quality 100, and success is judged by the file ending up non-empty, not by the compress
   * result.
   */
  public static boolean saveBitmap(Bitmap bitmap, String targetPath, Bitmap.CompressFormat format) {
    File targetFile = null;
    FileOutputStream fos = null;
    try {
      targetFile = new File(targetPath);
      if (!targetFile.exists()) {
        targetFile.getParentFile().mkdirs();
      } else {
        closeQuietly(fos);
        return true;
      }
      fos = new FileOutputStream(targetFile);
      bitmap.compress(format, 100, fos);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeQuietly(fos);
    }
    return targetFile != null && targetFile.length() > 0;
  }


  /**
   * Sums the lengths of all regular files under path, recursing into subdirectories; a null or
   * missing path gives 0.
   */
  public static long getFolderSize(File path) {
    long folderSize = 0;
    if (path == null || !path.exists()) {
      return folderSize;
    }
    File[] files = path.listFiles();
    for (File file : files) {
      if (file != null && file.isDirectory()) {
        folderSize += getFolderSize(file);
      } else if (file != null && file.isFile()) {
        folderSize += file.length();
      }
    }
    return folderSize;
  }


  /**
   * Returns 0 for null, missing or non-regular paths, so a directory never reports a size here.
   */
  public static long getFileSize(File path) {
    long fileSize = 0;
    if (path == null || !path.exists() || !path.isFile()) {
      return fileSize;
    }

    fileSize = path.length();

    return fileSize;
  }
}
