package unnamed;

/**
 * File entry described by name, path and size, with an enabled flag; its timestamp stays 0.
 */
public class NamedFileEntry extends TimedFlags {
  public String name;
  public String path;
  public long size;

  public NamedFileEntry(boolean enabled, String name, String path, long size) {
    this.enabled = enabled;
    this.name = name;
    this.path = path;
    this.size = size;
  }
}
