/*
 * Constant holder; only ROUND_VIDEO, with value 1, is defined.
 */
package unnamed;

/**
 * Which screen a sensor page is, as sensor screens report it through getSensorPageType.
 */
public interface SensorPageType {
    int ROUND_VIDEO = 1;
}
