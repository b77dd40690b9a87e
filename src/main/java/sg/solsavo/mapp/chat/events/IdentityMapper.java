/*
 * Singleton RxJava mapping function that RxBus.subscribe applies to each event. It returns the
 * event unchanged after calling RxBus.passThrough.
 */
package sg.solsavo.mapp.chat.events;

import io.reactivex.functions.Function;

public final class IdentityMapper implements Function {

    public static final IdentityMapper INSTANCE = new IdentityMapper();

    private IdentityMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        RxBus.passThrough(obj);
        return obj;
    }
}
