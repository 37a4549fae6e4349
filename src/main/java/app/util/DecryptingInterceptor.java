/*
 * An OkHttp interceptor that reads each successful response body, passes it on unchanged when it
 * starts with "{", and otherwise decrypts it with the DecryptStrategy held in the decryptor field.
 * Unsuccessful responses are returned before their body is read. Decrypted text is encoded with
 * the charset from the Content-Type header, defaulting to UTF-8, and placed in a rebuilt response
 * that keeps the original headers.
 */
package app.util;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Decrypts successful response bodies that are not plain JSON objects using the configured strategy.
 */
public final class DecryptingInterceptor implements Interceptor {

    /**
     * Must be set before any successful response whose body does not start with "{" arrives, or
     * intercept throws IllegalArgumentException.
     */
    public DecryptStrategy decryptor;

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());


        if (!response.isSuccessful()) return response;

        Response.Builder newResponse = response.newBuilder();

        String _contentType = response.header("Content-Type", "");
        String contentType = _contentType;
        // A missing or empty Content-Type is treated as application/json, which gets a UTF-8
        // charset appended below.
        if (TextUtils.isEmpty(contentType)) contentType = "application/json";

        // string() consumes the body, which can only be read once, so every later path must attach
        // a new body.
        String bodyString = response.body().string();
        // bodies starting with "{" are already plain JSON
        if (bodyString.startsWith("{")) return newResponse.body(ResponseBody.create(response.body().contentType(), bodyString)).build();
        if (decryptor == null)
            throw new IllegalArgumentException("No decryption strategy!");

        String decryptedMessage = decryptor.decrypt(bodyString);
        MediaType mediaType = MediaType.parse(contentType);
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            Charset parsedCharset = null;
            try {
                String charsetName = mediaType.charset() != null ? mediaType.charset().name() : null;
                if (charsetName != null) {
                    parsedCharset = Charset.forName(charsetName);
                }
            } catch (IllegalArgumentException ignored) {
            }
            // With no usable charset, UTF-8 is used and appended to the media type; for example,
            // "application/json" becomes "application/json; charset=utf-8".
            if (parsedCharset == null) {
                charset = StandardCharsets.UTF_8;
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            } else {
                charset = parsedCharset;
            }
        }
        Buffer buffer = new Buffer().writeString(decryptedMessage, 0, decryptedMessage.length(),
                charset);
        // The length passed in is the encoded byte count from the buffer, not the character count
        // of the decrypted string.
        newResponse.body(ResponseBody.create(mediaType, buffer.size(), buffer));
        Response newResp = newResponse.build();
        return newResp;
    }

    public interface DecryptStrategy {
        String decrypt(String encryptedText);
    }

}
