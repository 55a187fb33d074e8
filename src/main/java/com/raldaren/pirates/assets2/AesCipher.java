/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key and IV arrive as
 * hexadecimal strings and the ciphertext travels as Base64 text. decryptAes reverses encryptAes
 * only when both get the same key and IV.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.utils.Base64Coder;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	private static final Random rd = new Random();

	/**
	 * The key must decode to 16, 24 or 32 bytes (32, 48 or 64 hex characters) and the IV to 16
	 * bytes, or init throws.
	 */
	public static String encryptAes(String content, String encryptionKey, String iv)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, toKey(encryptionKey),
				toIv(iv));
		// getBytes here and new String in decryptAes both use the platform default charset, so
		// both sides must share it for non-ASCII text.
		byte[] encryptedToBase64 = cipher.doFinal(content.getBytes());

		String RunesBase64Coder = new String(Base64Coder.encode(encryptedToBase64));
		return RunesBase64Coder;
	}

	private static IvParameterSpec toIv(String ivHexa) {
		return new IvParameterSpec(hexStringToByteArray(ivHexa));
	}

	public static String decryptAes(String content, String decryptionKey,
			String iv) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		byte[] base64ToByteArray = Base64Coder
				.decode(content);

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		cipher.init(Cipher.DECRYPT_MODE, toKey(decryptionKey), toIv(iv));
		// A wrong key or IV usually surfaces here as a BadPaddingException.
		byte[] decrypted = cipher.doFinal(base64ToByteArray);
		return new String(decrypted);
	}

	private static SecretKeySpec toKey(String keyAsHexa) {
		return new SecretKeySpec(hexStringToByteArray(keyAsHexa), "AES");
	}

	/**
	 * Reads two hex digits per byte, high digit first, e.g. "1f" gives (1 << 4) + 15 = 31; an
	 * odd-length string throws StringIndexOutOfBoundsException on its last character.
	 */
	private static byte[] hexStringToByteArray(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
					.digit(s.charAt(i + 1), 16));
		}
		return data;
	}

}
