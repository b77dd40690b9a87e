package m.a.a;

import c.c.c.K;
import c.c.c.q;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m.M;
import m.j_2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Converter factory that hands every requested type to the wrapped JSON object q; no annotations
 * are checked, so it accepts every type.
 */
public final class a_2 extends j_2.a_2 {

    public static a_2 a(q gson) {
        // Fails fast here so a null q never reaches a converter.
        if (gson == null) throw  new NullPointerException("gson == null");
        return new a_2(gson);
    }

    private final q a;

    private a_2(q gson) {
        this.a = gson;
    }

    @Override
    public j_2<ResponseBody, ?> a(Type type, Annotation[] annotations, M retrofit) {
        // The adapter is looked up once per type, when the converter is built, not per call.
        K<?> adapter = a.a(c.c.c.b.a_2.a(type));
        return new c_2<>(a, adapter);
    }

    @Override
    public j_2<?, RequestBody> a(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            M retrofit){
        K<?> adapter = a.a(c.c.c.b.a_2.a(type));
        return new b_2<>(a, adapter);
    }
}
