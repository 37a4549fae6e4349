/*
 * Decrypts a Base64 response body with AES in CBC mode and PKCS5 padding, using a fixed key and a
 * fixed IV that are both embedded as Base64 strings. It returns the plaintext read as UTF-8 and
 * implements the DecryptStrategy interface of DecryptingInterceptor.
 */
package app.crypto;

import android.util.Base64;

import app.util.DecryptingInterceptor;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

public final class AesResponseDecryptor implements DecryptingInterceptor.DecryptStrategy {
    @Override
    public String decrypt(String data) {
        // The input is decoded outside the try, so malformed Base64 throws
        // IllegalArgumentException straight to the caller instead of reaching the catch below.
        final byte[] cipherText = Base64.decode(data, Base64.DEFAULT);
        // create key from secret string
        final String strSecretKey = "md4sZPBsyidI+7Ln4/EZdl==";
        final byte[] encodedKey = Base64.decode(strSecretKey, Base64.DEFAULT);
        SecretKeySpec secretKey = new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES");
        // get IV from base64 string
        final byte[] retrievedIV = Base64.decode("pVaVk9ETxFtiIB16rH0Vww==", Base64.DEFAULT);
        String plainText;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The second SecretKeySpec is built from getEncoded() of the first, so it carries the
            // same key bytes.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey.getEncoded(), "AES"), new IvParameterSpec(retrievedIV));
            // doFinal removes the PKCS5 padding; a wrong key, wrong IV or corrupt ciphertext
            // throws here and lands in the catch.
            byte[] res = cipher.doFinal(cipherText);
            plainText = new String(res, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            plainText = null;
        }
        // A failed decryption leaves plainText null, so this check throws rather than handing null
        // back to the caller.
        Intrinsics.checkNotNull(plainText);
        return plainText;
    }

}
