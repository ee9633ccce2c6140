/*
 * Static helpers read and write numbers and fixed-width strings at a given offset in a byte array;
 * an offset past the end throws ArrayIndexOutOfBoundsException. Readers and writers pair up:
 * utilFuncInt2byte and utilFuncByte2int round-trip any int, and the string readers stop at a 0
 * that the writers never add. The singleton only carries the key field.
 */
package com.quanorio.android.pad.common;

/**
 * 协议工具: byte order conversions, string codecs and the DES key. Numbers are in network byte
 * order (high byte first); ASCII strings take one byte per char, Unicode strings two.
 */
public class Utility {

	/** 接收缓冲区大小; larger bodies are read into a growing buffer */
	public static final int RECV_BUFFER_SIZE = 32 * 1024;

	private static Utility instance = null;

	/** The protocol's DES key, set by the library's caller. */
	public byte[] systemOptionDesKey;

	/**
	 * synchronized makes the lazy creation happen once even when several threads call first.
	 */
	public static synchronized Utility GetInstance() {
		if (instance == null) {
			instance = new Utility();
		}
		return instance;
	}

	public static int utilFuncByte2int(byte[] bBase, int offset) {
		// Each byte is masked with 0xff before shifting so a negative byte does not sign-extend:
		// bytes 00 00 01 FF give 511.
		return ((bBase[offset] & 0xff) << 24) | ((bBase[offset + 1] & 0xff) << 16)
				| ((bBase[offset + 2] & 0xff) << 8) | (bBase[offset + 3] & 0xff);
	}

	public static short utilFuncByte2short(byte[] bBase, int offset) {
		return (short) (((bBase[offset] & 0xff) << 8) | (bBase[offset + 1] & 0xff));
	}

	public static long utilFuncByte2long(byte[] bBase, int offset) {
		// The low int is masked to an unsigned long before the OR; otherwise a low word such as
		// 0x80000000 would sign-extend and set all 32 high bits.
		return ((long) utilFuncByte2int(bBase, offset) << 32)
				| (utilFuncByte2int(bBase, offset + 4) & 0xffffffffL);
	}

	public static void utilFuncInt2byte(byte[] bBase, int offset, int value) {
		// >>> and the byte cast keep 8 bits each, so a negative value such as -2 writes FF FF FF
		// FE.
		bBase[offset] = (byte) (value >>> 24);
		bBase[offset + 1] = (byte) (value >>> 16);
		bBase[offset + 2] = (byte) (value >>> 8);
		bBase[offset + 3] = (byte) value;
	}

	public static void utilFuncShort2byte(byte[] bBase, int offset, short value) {
		bBase[offset] = (byte) (value >>> 8);
		bBase[offset + 1] = (byte) value;
	}

	/**
	 * Reads at most length bytes, one char each, and stops at the first 0.
	 */
	public static String utilFuncBytes2AsciiString(byte[] bBase, int offset, int length) {
		StringBuilder sb = new StringBuilder(length);
		// The 0xff mask reads each byte as Latin-1, so 0xE9 becomes U+00E9 rather than a negative
		// char.
		for (int i = offset; i < offset + length && bBase[i] != 0; i++) {
			sb.append((char) (bBase[i] & 0xff));
		}
		return sb.toString();
	}

	/**
	 * Writes exactly str.length() bytes and no terminator: the callers write their own 0.
	 */
	public static void utilFuncAsciiString2Bytes(byte[] bBase, int offset, String str) {
		for (int i = 0; i < str.length(); i++) {
			// The cast keeps only the low 8 bits of each char, so chars above U+00FF do not
			// survive a round trip.
			bBase[offset + i] = (byte) str.charAt(i);
		}
	}

	/**
	 * Reads two bytes a char from at most length bytes (an odd last byte is left out) and stops
	 * at the first 0 char.
	 */
	public static String utilFuncUnicodeByte2String(byte[] bBase, int offset, int length) {
		StringBuilder sb = new StringBuilder(length / 2);
		// i + 1 < offset + length stops before an unpaired last byte: length 5 reads two chars
		// from four bytes.
		for (int i = offset; i + 1 < offset + length; i += 2) {
			char c = (char) utilFuncByte2short(bBase, i);
			if (c == 0) {
				break;
			}
			sb.append(c);
		}
		return sb.toString();
	}

	public static void utilFuncString2UnicodeByte(byte[] bBase, int offset, String str) {
		utilFuncString2UnicodeByte(bBase, offset, str, str.length() * 2);
	}

	/**
	 * Writes two bytes a char, at most maxLength bytes.
	 */
	public static void utilFuncString2UnicodeByte(byte[] bBase, int offset, String str, int maxLength) {
		// (i + 1) * 2 <= maxLength writes only whole chars: maxLength 5 writes two chars and
		// leaves the fifth byte untouched.
		for (int i = 0; i < str.length() && (i + 1) * 2 <= maxLength; i++) {
			utilFuncShort2byte(bBase, offset + i * 2, (short) str.charAt(i));
		}
	}

	public static void utilFuncByteCopyByte(byte[] dst, int dstOffset, byte[] src, int srcOffset, int length) {
		System.arraycopy(src, srcOffset, dst, dstOffset, length);
	}

	/**
	 * 是否港股市场: 0, 1 (SH), 2 (SZ), 20 (index) and the unknown -57 are not.
	 */
	public static boolean isHKMarket(byte market) {
		// byte is signed, so every negative market gives false.
		return market > 2 && market != 20;
	}

	/**
	 * 20110512 gives "2011-05-12", the form of DataMgr.defaultDateFormat.
	 */
	public static String utilFuncIntToDate(int date) {
		// Integer division splits the yyyymmdd number; an input of 512 gives year 0000, month 05,
		// day 12.
		return String.format("%04d-%02d-%02d", date / 10000, date / 100 % 100, date % 100);
	}
}
