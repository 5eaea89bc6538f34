package com.velsalor.tools;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values that MainActivity stores. A text always encrypts to the same result, so a
 * stored key can be found by encrypting its name again. velsalorEncryption and velsalorDecrypt
 * serve API 17 and later, encrypt and decrypt earlier devices, each pair with a key of its own.
 */
public class VelsalorTools {
	private static final String SEED = "velsalor.dinogame";

	public static String velsalorEncryption(String text) {
		return crypt(Cipher.ENCRYPT_MODE, "SHA-256", text);
	}

	public static String velsalorDecrypt(String text) {
		return crypt(Cipher.DECRYPT_MODE, "SHA-256", text);
	}

	public static String encrypt(String text) {
		return crypt(Cipher.ENCRYPT_MODE, "MD5", text);
	}

	public static String decrypt(String text) {
		return crypt(Cipher.DECRYPT_MODE, "MD5", text);
	}

	/** AES with a 128-bit key taken from the digest of the seed; null when the text can't be read. */
	private static String crypt(int mode, String digest, String text) {
		try {
			// SHA-256 and MD5 give different keys from the same seed, so text from one pair won't
			// decrypt with the other. Only the first 16 bytes are used, giving a 128-bit key.
			byte[] key = MessageDigest.getInstance(digest).digest(SEED.getBytes("UTF-8"));
			// ECB with a fixed key is what makes equal texts encrypt to equal results.
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"));
			if (mode == Cipher.ENCRYPT_MODE) {
				// NO_WRAP keeps the result on one line, with no line breaks inside a stored name.
				return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
			}
			return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
