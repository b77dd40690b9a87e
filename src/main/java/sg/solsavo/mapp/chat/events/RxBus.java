/*
 * Process-wide event bus built on one PublishSubject: post pushes any object into it, and
 * subscribe returns a filtered view that hands matching events to a listener. Events are not
 * stored, so a subscriber sees only what is posted after it subscribes. Each returned Disposable
 * must be disposed by the caller to stop delivery.
 */
package sg.solsavo.mapp.chat.events;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import sg.solsavo.mapp.chat.rx.EventData;
import sg.solsavo.mapp.utils.CrashReporter;

public class RxBus {
    private final PublishSubject<Object> subject = PublishSubject.create();

    private static final RxBus INSTANCE = new RxBus();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> next){
        // An event matches when its class, or its direct superclass, equals eventType. For
        // example, subscribing to A receives B extends A but not C extends B.
        return subject
                .filter((Predicate<Object>) o -> o.getClass().equals(eventType) || o.getClass().getSuperclass().equals(eventType))
                .map(IdentityMapper.INSTANCE)
                .subscribe((Consumer<Object>) o -> {
                    // a failing listener is reported without ending the subscription
                    try {
                        ((Consumer) next).accept(o);
                    } catch (Exception e) {
                        CrashReporter.ignoreException(e);
                    }
                }, (Consumer<Throwable>) CrashReporter::ignoreException);
    }

    public void postEvent(long event) {
        // Wraps the numeric id through EventData.of, so listeners must subscribe to the class of
        // that result or to its direct superclass.
        this.post(EventData.of(event));
    }

    public <D> void postEventWithData(long event, D data) {
        this.post(EventData.of(event, data));
    }

    /**
     * Post a generic event
     */
    public void post(Object event) {
        subject.onNext(event);
    }

    static Object passThrough(Object obj) throws Exception {
        return obj;
    }
}
