/*
 * Records wall-clock stamps for the stages of handling one swing and logs the stage durations.
 * Each mark method stamps its field only while recordStartTime is non-zero, which reset sets back
 * to 0. logTimings measures from baseTime and recordStartTime, then resets. baseTime is set only
 * through setBaseTime and is not cleared by reset, so it carries over between swings.
 */
package unnamed;

public class SwingTimer {
	public static boolean enabled = true;

	private static long baseTime;

	private static long recordStartTime;
	private static long swingTime;
	private static long platformAlgoStartTime;
	private static long platformAlgoEndTime;
	private static long insertSwingStartTime;
	private static long insertSwingEndTime;
	private static long insertOriginsStartTime;
	private static long insertOriginsEndTime;

	private static String logTag = SwingTimer.class.getSimpleName();

	public static void logTimings() {
		// With no record start, this logs a notice and clears any stamps instead of printing
		// durations.
		if(recordStartTime == 0) {
			Logger2.log(logTag, "No Time Recorded!");
			reset();
			return;
		}

		StringBuffer sb = new StringBuffer();

		// Measured from baseTime, e.g. baseTime 1000 and swingTime 1400 give 400.
		sb.append(logTag)
				.append(" ============= begin happen swing and parse swing data === ")
				.append(swingTime - baseTime).append("\n");
		sb.append(logTag)
				.append(" begin transmit and parse swing data === ")
				.append(swingTime - recordStartTime).append("\n");

		sb.append(logTag).append(" platform algo === ")
				.append(platformAlgoEndTime - platformAlgoStartTime)
				.append("\n");
		sb.append(logTag).append(" total time === ")
				.append(platformAlgoEndTime - baseTime).append("\n");

		sb.append(logTag).append(" insert swing === ")
				.append(insertSwingEndTime - insertSwingStartTime).append("\n");
		sb.append(logTag).append(" insert origins === ")
				.append(insertOriginsEndTime - insertOriginsStartTime).append("\n");
		sb.append(logTag)
				.append(" total time(including insert) === ")
				.append(insertOriginsEndTime - baseTime);

		// A zero insert-swing start means that stage was never marked; the durations are still
		// printed as computed from zeros, and this marker labels the line.
		if (insertSwingStartTime == 0) {
			sb.append(" Invalid Swing!!!");
		}

		Logger2.log(logTag, sb.toString());
		reset();
	}

	public static void reset() {
		recordStartTime = 0;
		swingTime = 0;
		platformAlgoStartTime = 0;
		platformAlgoEndTime = 0;
		insertSwingStartTime = 0;
		insertSwingEndTime = 0;
		insertOriginsStartTime = 0;
		insertOriginsEndTime = 0;
	}

	/**
	 * The stored base is the argument plus SensorState.addingTimeOnline, e.g. 5000 + 200 gives
	 * 5200; it is subtracted from System.currentTimeMillis stamps, so it must use the same clock.
	 */
	public static void setBaseTime(long baseTime1) {
		baseTime = baseTime1 + SensorState.addingTimeOnline;
	}

	public static void markInsertOriginsEnd() {
		// The same guard in each mark method keeps stamps from being recorded while no record is
		// in progress.
		if (recordStartTime == 0)  return;
		insertOriginsEndTime = System.currentTimeMillis();
	}

	public static void markInsertOriginsStart() {
		if (recordStartTime == 0)  return;
		insertOriginsStartTime = System.currentTimeMillis();
	}

	public static void markInsertSwingEnd() {
		if (recordStartTime == 0)  return;
		insertSwingEndTime = System.currentTimeMillis();
	}

	public static void markInsertSwingStart() {
		if (recordStartTime == 0)   return;
		insertSwingStartTime = System.currentTimeMillis();
	}

	public static void markPlatformAlgoEnd() {
		if (recordStartTime == 0)  return;
		platformAlgoEndTime = System.currentTimeMillis();
	}

	public static void markPlatformAlgoStart() {
		if (recordStartTime == 0)   return;
		platformAlgoStartTime = System.currentTimeMillis();
	}

	public static void markSwingTime() {
		if (recordStartTime == 0)  return;
		swingTime = System.currentTimeMillis();
	}
}
