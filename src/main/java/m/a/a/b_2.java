package m.a.a;

import c.c.c.K;
import c.c.c.c.d_2;
import c.c.c.q;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import k.h_2;

import m.j_2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Writes a value as a UTF-8 JSON request body through the wrapped adapter.
 */
final class b_2<T> implements j_2<T, RequestBody> {
    private static final MediaType a =
            MediaType.get("application/json; charset=UTF-8");
    private static final Charset b = Charset.forName("UTF-8");

    private final q c;
    private final K<T> d;

    b_2(q gson, K<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public RequestBody a(T value) throws IOException {
        h_2 buffer = new h_2();
        // The writer's charset must match the charset in the media type in a, or the server would
        // misread non-ASCII text.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.c(), b);
        d_2 jsonWriter = c.a(writer);
        d.a(jsonWriter, value);
        // Closing flushes the writer into the buffer; reading the buffer before this could drop
        // trailing bytes.
        jsonWriter.close();
        return RequestBody.create(a, buffer.m());
    }
}
