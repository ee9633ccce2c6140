/*
 * Wraps one javax.crypto DES call: the key bytes become a DESKeySpec, the range is copied into a
 * fresh buffer, and doFinal runs without cipher padding, so the buffer length sets the output
 * length.
 */
package com.quanorio.android.pad.common;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密 of a package's bodies.
 */
public class DesEncrypt {

	/**
	 * Runs DES over data[off, off + len). Encryption pads with zeros to a multiple of 8, as
	 * BodyList.prepareReqData counts. Returns null on failure.
	 */
	public static byte[] Des(byte[] key, byte[] data, int off, int len, boolean encrypt) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
					SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
			// Decryption keeps len as is, so len must already be a multiple of 8 or doFinal throws
			// and null comes back; encrypting 13 bytes makes a 16-byte buffer ending in three 0
			// bytes.
			byte[] input = new byte[encrypt ? (len + 7) / 8 * 8 : len];
			System.arraycopy(data, off, input, 0, len);
			return cipher.doFinal(input);
		} catch (Exception e) {
			return null;
		}
	}
}
