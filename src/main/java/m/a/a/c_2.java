package m.a.a;

import c.c.c.K;
import c.c.c.q;
import c.c.c.x;

import java.io.IOException;

import m.j_2;

import okhttp3.ResponseBody;

/**
 * Reads a response body into T and rejects extra content after the first JSON value.
 */
final class c_2<T> implements j_2<ResponseBody, T> {
    private final q a;
    private final K<T> b;

    c_2(q gson, K<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public T a(ResponseBody value) throws IOException {
        c.c.c.c.b_2 jsonReader = a.a(value.charStream());
        try {
            T result = b.a(jsonReader);
            // Any token left after the value means trailing data, which is treated as malformed
            // input rather than ignored.
            if (jsonReader.peek() != c.c.c.c.c_2.END_DOCUMENT)
                throw new x("JSON document was not fully consumed.");
            return result;
        } finally {
            // The body is closed whether or not parsing succeeds.
            value.close();
        }
    }
}
