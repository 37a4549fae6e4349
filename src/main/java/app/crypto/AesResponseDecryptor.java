package app.crypto;

import app.util.DecryptingInterceptor;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import k.l.b.e_2;

public final class AesResponseDecryptor implements DecryptingInterceptor.DecryptStrategy {
    @Override
    public String decrypt(String data) {
        final byte[] cipherText = e.d.b.d.a.w(data);
        // create key from secret string
        final String strSecretKey = "BASE64_AES_KEY_PLACEHOLDER";
        e_2.e(strSecretKey, "strSecretKey");
        final byte[] encodedKey = e.d.b.d.a.w(strSecretKey);
        e_2.c(encodedKey);
        SecretKeySpec secretKey = new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES");
        // get IV from base64 string
        final byte[] retrievedIV = e.d.b.d.a.w("BASE64_AES_IV_PLACEHOLDER");
        String plainText;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey.getEncoded(), "AES"), new IvParameterSpec(retrievedIV));
            byte[] res = cipher.doFinal(cipherText);
            plainText = new String(res, k.q.a.a);
        } catch (Exception ex) {
            ex.printStackTrace();
            plainText = null;
        }
        e_2.c(plainText);
        return plainText;
    }

}
