/*
 * Checks that the recorder's settings enums come back unchanged from the ints they are stored as,
 * and how ints outside those values are read back.
 */
package com.ixbetia.eagle.video_recorder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The recorder's settings as they are stored (ints) and read back. */
public class RecorderSettingsTest {

    @Test
    public void storedValuesReadBackAsTheRecorderSettings() {
        for (CountDownValue value : CountDownValue.values()) {
            assertEquals(value, CountDownValue.toCountDownValue(CountDownValue.toInt(value)));
        }
        // An int that no CountDownValue maps to, such as -1, reads back as TEN.
        assertEquals(CountDownValue.TEN, CountDownValue.toCountDownValue(-1));
        for (CameraPerspective perspective : CameraPerspective.values()) {
            assertEquals(perspective, CameraPerspective.toCameraPerspective(CameraPerspective.toInt(perspective)));
        }
        assertEquals(CameraOrientation.BACK, CameraOrientation.toCameraOrientation(CameraOrientation.toInt(CameraOrientation.BACK)));
        assertEquals(CameraOrientation.FRONT, CameraOrientation.toCameraOrientation(CameraOrientation.toInt(CameraOrientation.FRONT)));
        // NONE does not survive the round trip: its stored int reads back as FRONT.
        assertEquals(CameraOrientation.FRONT, CameraOrientation.toCameraOrientation(CameraOrientation.toInt(CameraOrientation.NONE)));
    }
}
