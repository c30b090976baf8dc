/*
 * Shared string constants used as log tags for impact detection, capture and upload logging.
 */
package unnamed;

/**
 * 各种日志TAG集合
 */
public class LogTags {

    /**
     * Video Impact检测模块的Tag
     */
    public static String impactTag = "Video impact detector";
    public static String captureTag = "captureTAG";
    public static String uploadTag = "uploadfileTAG";
}
