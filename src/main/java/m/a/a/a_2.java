package m.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Converter factory that hands every requested type to the wrapped Gson; no annotations
 * are checked, so it accepts every type.
 */
public final class a_2 extends Converter.Factory {

    public static a_2 a(Gson gson) {
        // Fails fast here so a null Gson never reaches a converter.
        if (gson == null) throw  new NullPointerException("gson == null");
        return new a_2(gson);
    }

    private final Gson a;

    private a_2(Gson gson) {
        this.a = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per type, when the converter is built, not per call.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new c_2<>(a, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit){
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new b_2<>(a, adapter);
    }
}
