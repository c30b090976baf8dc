/*
 * Plain mutable holder; isDir marks folders, and nothing here checks the path.
 */
package unnamed;

/**
 * A file or folder picked in the file browser, as the share intent reads it.
 */
public class FileInfo {
    public String fileName;
    public String filePath;
    public boolean isDir;
}
