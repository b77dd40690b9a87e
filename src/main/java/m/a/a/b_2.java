package m.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Writes a value as a UTF-8 JSON request body through the wrapped adapter.
 */
final class b_2<T> implements Converter<T, RequestBody> {
    private static final MediaType a =
            MediaType.get("application/json; charset=UTF-8");
    private static final Charset b = Charset.forName("UTF-8");

    private final Gson c;
    private final TypeAdapter<T> d;

    b_2(Gson gson, TypeAdapter<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer's charset must match the charset in the media type in a, or the server would
        // misread non-ASCII text.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), b);
        JsonWriter jsonWriter = c.newJsonWriter(writer);
        d.write(jsonWriter, value);
        // Closing flushes the writer into the buffer; reading the buffer before this could drop
        // trailing bytes.
        jsonWriter.close();
        return RequestBody.create(a, buffer.readByteString());
    }
}
