/*
 * Classifies command packets and message-type bytes. isPairWithAddr decides whether a p2m type and
 * an m2p type belong together, and a few pairs also require the two address bytes to be equal.
 * isPair runs the same check with both addresses set to 0. Two per-sport tables give the
 * message-type codes that isMatchingMessageType and isCurrentDeviceMessage compare against. The
 * remaining predicates test one byte against a fixed set, and those sets overlap.
 */
package unnamed;

import com.ixbetia.BthManager;
import com.ixbetia.z3a.common.util.SportType;

public class PairUtils {
	private static final String logTag = PairUtils.class.getSimpleName();

	/**
	 * A null packet yields false; true only when type is 4 and addr is 0.
	 */
	public static boolean isDeviceIdle(CmdPacket packet) {
		if (packet == null)
			return false;
		return (packet.type == 4
				&& packet.addr == 0);
	}

	/**
	 * Shares type 4 with isDeviceIdle and differs only in requiring addr 38, so one packet can
	 * never satisfy both.
	 */
	public static boolean isDeviceBusy(CmdPacket packet) {
		if (packet == null)
			return false;
		return (packet.type == 4 && packet
				.addr == 38);
	}

	/**
	 * With both addresses 0, the address-checked pairs (1/17, 2/18, 4/20) reduce to a type-only
	 * match.
	 */
	public static boolean isPair(byte p2mType, byte m2pType) {
		return isPairWithAddr(p2mType, m2pType, (byte) 0x00, (byte) 0x00);
	}

	public static boolean isPairWithAddr(byte p2mType, byte m2pType,
			byte p2mAddr, byte m2pAddr) {
		// Every call logs the type bytes and the address bytes in hex before deciding.
		Logger2.log(
				logTag,
				BthUtils.bytesToHexString(new byte[] { p2mType })
						+ " == p2mType ,,,isPair(),,, m2pType === "
						+ BthUtils.bytesToHexString(new byte[] { m2pType }));
		Logger2.log(
				logTag,
				BthUtils.bytesToHexString(new byte[] { p2mAddr })
						+ " == p2mAddr ,,,isPair(),,, = m2pAddr === "
						+ BthUtils.bytesToHexString(new byte[] { m2pAddr }));

		// Java bytes are signed, so the negative literals are how bytes above 0x7F are written.
		// Only the pairs 1/17, 2/18 and 4/20 compare addresses: (1,17,5,5) returns true,
		// (1,17,5,6) returns false, and (35,51,5,6) returns true because its addresses are
		// ignored.
		if (p2mType == -123
				&& m2pType == -107)
			return true;
		else if (p2mType == 1
				&& m2pType == 17)
			return p2mAddr == m2pAddr;
		else if (p2mType == 35
				&& m2pType == 51) {
			return true;
		} else if (p2mType == 70
				&& m2pType == 86) {
			return true;
		} else if (p2mType == 33
				&& m2pType == 49) {
			return true;
		} else if (p2mType == 34
				&& m2pType == 50) {
			return true;
		} else if (p2mType == 36
				&& m2pType == 52) {
			return true;
		} else if (p2mType == 2
				&& m2pType == 18) {
			return p2mAddr == m2pAddr;
		} else if (p2mType == -120
				&& m2pType == -104) {
			return true;
		} else if (p2mType == 4
				&& m2pType == 20) {
			return p2mAddr == m2pAddr;
		} else if (p2mType == 11
				&& m2pType == 27) {
			return true;
		} else if (p2mType == 3
				&& m2pType == 22) {
			return true;
		} else if (p2mType == 7
				&& m2pType == 23) {
			return true;
		}
		return false;
	}

	/**
	 * Any sport not listed maps to 16; a null sportType throws NullPointerException from the
	 * switch.
	 */
	public static byte getPrimaryMessageType(SportType sportType) {
		switch (sportType) {
		case GOLF:
			return 32;
		case TENNIS:
			return 65;
		case BASEBALL:
			return 48;
		case BASKETBALL:
			return 80;
		case SOCCER:
			return 96;
		default:
			return 16;
		}
	}

	/**
	 * GOLF, BASEBALL and the default return the same code as getPrimaryMessageType, so those
	 * sports accept only one type.
	 */
	public static byte getSecondaryMessageType(SportType sportType) {
		switch (sportType) {
		case GOLF:
			return 32;
		case TENNIS:
			return 64;
		case BASEBALL:
			return 48;
		case BASKETBALL:
			return 81;
		case SOCCER:
			return 97;
		default:
			return 16;
		}
	}

	/**
	 * For example, TENNIS accepts 65 or 64, BASKETBALL accepts 80 or 81, and GOLF accepts only 32.
	 */
	public static boolean isMatchingMessageType(SportType sportType,
			byte msgType) {
		return (msgType == getPrimaryMessageType(sportType)
				|| msgType == getSecondaryMessageType(sportType));
	}

	/**
	 * Applies the same two-code test to BthManager's current mode for its current sport type.
	 */
	public static boolean isCurrentDeviceMessage() {
		BthManager bm = BthManager.getInstance();
		SportType sportType = bm.getSportType();
		byte mode = bm.getMode();
		return (mode == getPrimaryMessageType(sportType) || mode == getSecondaryMessageType(sportType));
	}

	/**
	 * Membership is an exact set; 34 is absent here but present in isControlMessageType.
	 */
	public static boolean isKnownMessageType(byte msgType) {
		return (msgType == 2
				|| msgType == 1
				|| msgType == 4
				|| msgType == 7
				|| msgType == 8
				|| msgType == 3
				|| msgType == 18
				|| msgType == 17
				|| msgType == 35
				|| msgType == 70
				|| msgType == 33
				|| msgType == 36
				|| msgType == -123
				|| msgType == -120
				|| msgType == 51
				|| msgType == 86
				|| msgType == 49
				|| msgType == 52
				|| msgType == -107
				|| msgType == -104
				|| msgType == 50
				|| msgType == 11
				|| msgType == 25);
	}

	public static boolean isControlMessageType(byte msgType) {
		return (msgType == 5
				|| msgType == 34
				|| msgType == 20
				|| msgType == 23
				|| msgType == 24
				|| msgType == 22
				|| msgType == 19
				|| msgType == 21 || msgType == 27);
	}

	/**
	 * These sets overlap with the others: 1, 2 and 4 are also known types, while 5 is also a
	 * control type.
	 */
	public static boolean isCoreMessageType(byte msgType) {
		return (msgType == 2
				|| msgType == 1
				|| msgType == 4 || msgType == 5);
	}
}
