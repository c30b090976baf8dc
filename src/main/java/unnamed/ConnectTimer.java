/*
 * Records SystemClock uptime stamps for a connect phase and an init phase, then writes them to
 * Logger2 as one multi-line message with the elapsed time of each phase. markConnectStart clears
 * all six fields before stamping, so a cycle starts there. markConnectFail, markInitSuccess and
 * markInitFail each log and then reset, which ends the cycle. markConnectSuccess and markInitStart
 * only stamp. All state is static, so every caller shares one set of timings.
 */
package unnamed;

import android.os.SystemClock;

public class ConnectTimer {

	private static String logTag = ConnectTimer.class.getSimpleName();

	/**
	 * Values are SystemClock.uptimeMillis readings; 0 means the event was not marked in the
	 * current cycle.
	 */
	private static long connectStartTime;
	private static long connectSuccessTime;
	private static long connectFailTime;

	private static long initStartTime;
	private static long initSuccessTime;
	private static long initFailTime;

	public static void reset() {
		connectStartTime = 0;
		connectSuccessTime = 0;
		connectFailTime = 0;

		initStartTime = 0;
		initSuccessTime = 0;
		initFailTime = 0;
	}

	public static void logTimings() {
		StringBuffer sb = new StringBuffer();

		sb.append("\n");
		sb.append(logTag).append(" sConnectStart === ")
				.append(connectStartTime);
		sb.append("\n");
		sb.append(logTag).append(" sConnectSuccess === ")
				.append(connectSuccessTime);
		// A duration is printed only when its end stamp is non-zero, e.g. start 1000 and success
		// 1350 give 350; if the start was never marked, the printed duration equals the raw end
		// stamp.
		if (connectSuccessTime != 0)
			sb.append(" connect success time === ").append(
					connectSuccessTime - connectStartTime);
		sb.append("\n");
		sb.append(logTag).append(" sConnectFail === ").append(connectFailTime);
		if (connectFailTime != 0)
			sb.append(" connect fail time === ").append(
					connectFailTime - connectStartTime);
		sb.append("\n");
		sb.append(logTag).append(" sInitStart === ").append(initStartTime);
		sb.append("\n");
		sb.append(logTag).append(" sInitSuccess === ").append(initSuccessTime);
		if (initSuccessTime != 0)
			sb.append(" init success time === ").append(
					initSuccessTime - initStartTime);
		sb.append("\n");
		sb.append(logTag).append(" sInitFail === ").append(initFailTime);
		if (initFailTime != 0)
			sb.append(" init fail time === ").append(
					initFailTime - initStartTime);

		Logger2.log(logTag, "" + sb.toString());
		// Clearing after logging keeps stamps from this cycle out of the next log.
		reset();
	}

	public static void markConnectStart() {
		// Resetting first drops init or success stamps left by an earlier cycle that ended without
		// a logging call.
		reset();
		connectStartTime = SystemClock.uptimeMillis();
	}

	public static void markConnectSuccess() {
		connectSuccessTime = SystemClock.uptimeMillis();
	}

	public static void markConnectFail() {
		connectFailTime = SystemClock.uptimeMillis();
		logTimings();
	}

	public static void markInitStart() {
		initStartTime = SystemClock.uptimeMillis();
	}

	public static void markInitSuccess() {
		initSuccessTime = SystemClock.uptimeMillis();
		logTimings();
	}

	public static void markInitFail() {
		initFailTime = SystemClock.uptimeMillis();
		logTimings();
	}
}
