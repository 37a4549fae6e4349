package app.util;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import k.l.b.e_2;
import l.e0;
import l.f0;
import l.t;
import l.u;

/**
 * Decrypts successful response bodies that are not plain JSON objects using the configured strategy.
 */
public final class DecryptingInterceptor implements t {

    public DecryptStrategy decryptor;

    @Override
    public e0 a(t.a chain) throws IOException {

        e_2.e(chain, "chain");
        l.i0.g.f_2 realChain = (l.i0.g.f_2) chain;
        e0 response = realChain.a(realChain.f);

        e_2.d(response, "chain.proceed(chain.request())");

        if (!response.f()) return response;

        e0.a newResponse = new e0.a(response);
        e_2.d(newResponse, "response.newBuilder()");

        String _contentType = response.k.c("Content-Type");
        if (_contentType == null) _contentType = null;
        e_2.c(_contentType);
        String contentType = _contentType;
        if (TextUtils.isEmpty(contentType)) contentType = "application/json";

        e_2.c(response.l_3);
        String bodyString = response.l_3.u();
        e_2.d(bodyString, "response.body()!!.string()");
        // bodies starting with "{" are already plain JSON
        if (e.d.b.d.a.w0(bodyString, "{", false, 2)) return response;
        if (decryptor == null)
            throw new IllegalArgumentException("No decryption strategy!");

        String decryptedMessage = decryptor.decrypt(bodyString);
        u mediaType = u.b(contentType);
        e_2.c(decryptedMessage);
        Charset charset = l.i0.c.i;
        if (mediaType != null) {
            Charset parsedCharset = null;
            try {
                String charsetName = mediaType.c;
                if (charsetName != null) {
                    parsedCharset = Charset.forName(charsetName);
                }
            } catch (IllegalArgumentException ignored) {
            }
            if (parsedCharset == null) {
                charset = l.i0.c.i;
                mediaType = u.b(mediaType + "; charset=utf-8");
            } else {
                charset = parsedCharset;
            }
        }
        m.e_2 buffer = new m.e_2().v0(decryptedMessage, 0, decryptedMessage.length(),
                charset);
        newResponse.g = f0.n(mediaType, buffer.g, buffer);
        e0 newResp = newResponse.a();
        e_2.d(newResp, "newResponse.build()");
        return newResp;
    }

    public interface DecryptStrategy {
        String decrypt(String encryptedText);
    }

}
