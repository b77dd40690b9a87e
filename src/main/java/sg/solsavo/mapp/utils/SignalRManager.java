package sg.solsavo.mapp.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;
import com.microsoft.signalr.Action1;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import sg.solsavo.mapp.utils.auth.TokenStore;

/**
 * One SignalR hub connection (Microsoft's Java client) with typed event handlers.
 * <p>
 * Payloads go through the Gson given to {@link #create}: arguments are serialised with it before
 * they are handed to the client, and hub events and invocation results are parsed with it into the
 * type of the caller's TypeToken (or class). Results, errors and connection changes reach the
 * callbacks and listeners on the main thread. The hub connection is rebuilt for every start;
 * handlers registered with {@link #subscribe} are carried over until {@link #unsubscribe}. Once
 * started, the connection is started again whenever the app returns to the foreground.
 */
public class SignalRManager {

    /**
     * Receives one parsed hub result or event, or the error in its place. Called on the main
     * thread.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data);

        void onFailure(Throwable error);
    }

    /**
     * Told when the hub connection comes up and when it is lost (or could not be made).
     */
    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    /**
     * onStarting runs right before each connection attempt, the place to register event
     * handlers; onStopped runs once that connection has ended, to remove them.
     */
    public interface LifecycleListener {
        void onStarting();

        void onStopped();
    }

    /** A fresh callback observer for each delivery. */
    private interface ObserverFactory {
        Observer create();
    }

    private static final String TAG = "SignalRManager";

    private final Context context;
    private final String url;
    private final Gson gson;
    private final ConnectionListener connectionListener;
    private final LifecycleListener lifecycleListener;
    private final Foreground.ForegroundListener foregroundListener = new ReconnectOnForegroundListener(this);

    /** Event name -> handler, registered again on every new connection. Guarded by this. */
    private final Map<String, Action1<JsonElement>> handlers = new LinkedHashMap<>();
    /** The connection of the current attempt or session; null when there is none. Guarded by this. */
    private volatile HubConnection connection;
    /** True from a start until the connection is up or the attempt failed. Guarded by this. */
    private boolean starting;
    private boolean foregroundRegistered;
    private volatile boolean released;

    private SignalRManager(Context context, String url, Gson gson, ConnectionListener connectionListener, LifecycleListener lifecycleListener) {
        this.context = context;
        this.url = url;
        this.gson = gson != null ? gson : new Gson();
        this.connectionListener = connectionListener;
        this.lifecycleListener = lifecycleListener;
    }

    /**
     * @param hubUrl  base address of the hubs, e.g. "https://host/hub"
     * @param hubName the hub below it; the connection goes to hubUrl/hubName
     * @param gson    serialises arguments and parses payloads
     */
    public static SignalRManager create(Context context, String hubUrl, String hubName, Gson gson,
                                        ConnectionListener connectionListener, LifecycleListener lifecycleListener) {
        return new SignalRManager(context, hubAddress(hubUrl, hubName), gson, connectionListener, lifecycleListener);
    }

    private static String hubAddress(String hubUrl, String hubName) {
        if (hubName == null || hubName.isEmpty()) {
            return hubUrl;
        }
        return hubUrl.endsWith("/") ? hubUrl + hubName : hubUrl + "/" + hubName;
    }

    // ---------------------------------------------------------------------------------------------
    // Connection

    /**
     * Starts connecting unless a connection is up or under way, and from now on reconnects each
     * time the app comes back to the foreground.
     */
    public void startConnecting() {
        registerForegroundListener();
        connectIfDisconnected();
    }

    /**
     * Starts a new connection when there is neither a live one nor an attempt in progress.
     */
    public void connectIfDisconnected() {
        final HubConnection hub;
        synchronized (this) {
            if (released || starting || isConnected()) {
                return;
            }
            hub = buildConnection();
            connection = hub;
            starting = true;
        }
        // The start runs on the main thread, after any listener calls still queued there, so
        // onStarting never overtakes the onStopped of the previous connection.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ignored -> start(hub))
                .subscribe(new ErrorLoggingObserver(this));
    }

    public boolean isConnected() {
        HubConnection hub = connection;
        return hub != null && hub.getConnectionState() == HubConnectionState.CONNECTED;
    }

    /**
     * Stops the connection and the foreground reconnects. Listeners and callbacks are not called
     * any more.
     */
    public void release() {
        HubConnection hub;
        synchronized (this) {
            released = true;
            hub = connection;
            connection = null;
            starting = false;
            handlers.clear();
        }
        unregisterForegroundListener();
        if (hub != null) {
            stop(hub);
        }
    }

    private HubConnection buildConnection() {
        HubConnection hub = HubConnectionBuilder.create(url)
                .withAccessTokenProvider(Single.fromCallable(SignalRManager::accessToken))
                .build();
        hub.onClosed(error -> onClosed(hub, error));
        for (Map.Entry<String, Action1<JsonElement>> entry : handlers.entrySet()) {
            register(hub, entry.getKey(), entry.getValue());
        }
        return hub;
    }

    /**
     * The same token SignalRService puts into every envelope; the client sends it as
     * "Authorization: Bearer ..." on negotiate and on the WebSocket. Without one the connection
     * is made anonymously and the envelopes authenticate.
     */
    private static String accessToken() {
        String token = TokenStore.getAccessToken();
        return token == null ? "" : token;
    }

    private void start(HubConnection hub) {
        if (!isCurrent(hub)) {
            return;
        }
        try {
            if (lifecycleListener != null) {
                lifecycleListener.onStarting();
            }
            hub.start()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> onStarted(hub), error -> onStartFailed(hub, error));
        } catch (RuntimeException e) {
            onStartFailed(hub, e);
        }
    }

    private void onStarted(HubConnection hub) {
        synchronized (this) {
            if (connection != hub || released) {
                // Released (or replaced) while connecting.
                stop(hub);
                return;
            }
            starting = false;
        }
        Log.d(TAG, "connected to " + url);
        if (connectionListener != null) {
            connectionListener.onConnected();
        }
    }

    private void onStartFailed(HubConnection hub, Throwable error) {
        Log.w(TAG, "could not connect to " + url + ": " + error);
        if (!endConnection(hub)) {
            return;
        }
        notifyStopped();
    }

    /**
     * Called by the client on its own thread when the connection ends, with the error if it was
     * lost rather than stopped.
     */
    private void onClosed(HubConnection hub, Exception error) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ignored -> {
                    Log.d(TAG, "connection closed" + (error != null ? ": " + error : ""));
                    if (endConnection(hub)) {
                        notifyStopped();
                    }
                })
                .subscribe(new ErrorLoggingObserver(this));
    }

    /**
     * Forgets the connection if it is still the current one; false when it was already replaced,
     * ended or released.
     */
    private synchronized boolean endConnection(HubConnection hub) {
        if (connection != hub || released) {
            return false;
        }
        connection = null;
        starting = false;
        return true;
    }

    private void notifyStopped() {
        if (lifecycleListener != null) {
            lifecycleListener.onStopped();
        }
        if (connectionListener != null) {
            connectionListener.onDisconnected();
        }
    }

    private synchronized boolean isCurrent(HubConnection hub) {
        return connection == hub && !released;
    }

    private static void stop(HubConnection hub) {
        hub.stop().subscribe(() -> { }, Throwable::printStackTrace);
    }

    private synchronized void registerForegroundListener() {
        if (foregroundRegistered || released) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            Foreground.init((Application) app).addListener(foregroundListener);
            foregroundRegistered = true;
        }
    }

    private synchronized void unregisterForegroundListener() {
        if (foregroundRegistered) {
            Foreground.getInstance().removeListener(foregroundListener);
            foregroundRegistered = false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Hub events

    /**
     * Handles the hub event with this name: its payload is parsed into the type of the token and
     * handed to the callback. Replaces an earlier handler of the same name.
     */
    public <T> void subscribe(String event, TypeToken<T> type, ResultCallback<? super T> callback) {
        subscribeTyped(event, type.getType(), () -> new CallbackObserverFirst(this, callback));
    }

    public <T> void subscribe(String event, Class<T> type, ResultCallback<? super T> callback) {
        subscribeTyped(event, type, () -> new CallbackObserverThird(this, callback));
    }

    private void subscribeTyped(String event, Type type, ObserverFactory observers) {
        Action1<JsonElement> handler = payload -> deliver(Observable.just(payload == null ? JsonNull.INSTANCE : payload), type, observers.create());
        HubConnection hub;
        synchronized (this) {
            if (released) {
                return;
            }
            handlers.put(event, handler);
            hub = connection;
        }
        if (hub != null) {
            register(hub, event, handler);
        }
    }

    public void unsubscribe(String event) {
        HubConnection hub;
        synchronized (this) {
            handlers.remove(event);
            hub = connection;
        }
        if (hub != null) {
            hub.remove(event);
        }
    }

    private static void register(HubConnection hub, String event, Action1<JsonElement> handler) {
        hub.remove(event);
        hub.on(event, handler, JsonElement.class);
    }

    // ---------------------------------------------------------------------------------------------
    // Calls to the hub

    /**
     * Calls a hub method without waiting for a result. Fails (logged only) while disconnected.
     */
    public void send(String method, Object... arguments) {
        HubConnection hub = connection;
        Observable.just(1)
                .doOnNext(ignored -> {
                    if (hub == null) {
                        throw new IllegalStateException("Not connected, '" + method + "' was not sent");
                    }
                    hub.send(method, serialise(arguments));
                })
                .subscribe(new ErrorLoggingObserver(this));
    }

    /**
     * Calls a hub method; its result is parsed into the type of the token and handed to the
     * callback, or onFailure gets the error (also when disconnected or when the connection is
     * lost before the answer).
     */
    public <T> void invoke(String method, Object argument, TypeToken<T> resultType, ResultCallback<? super T> callback) {
        invokeTyped(method, argument, resultType.getType(), new CallbackObserverSecond(this, callback));
    }

    public <T> void invoke(String method, Object argument, Class<T> resultType, ResultCallback<? super T> callback) {
        invokeTyped(method, argument, resultType, new CallbackObserverThird(this, callback));
    }

    private void invokeTyped(String method, Object argument, Type resultType, Observer observer) {
        Single<JsonElement> result = Single.defer(() -> {
            HubConnection hub = connection;
            if (hub == null) {
                return Single.error(new IllegalStateException("Not connected, '" + method + "' was not invoked"));
            }
            return hub.invoke(JsonElement.class, method, serialise(argument));
        });
        deliver(result.toObservable(), resultType, observer);
    }

    /**
     * Parses on the calling thread, then hands the value or the error to the observer on the
     * main thread; nothing is delivered after release.
     */
    @SuppressWarnings("unchecked")
    private void deliver(Observable<JsonElement> payload, Type type, Observer observer) {
        payload.map(json -> parse(json, type))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ignored -> !released)
                .onErrorResumeNext((Throwable error) -> released ? Observable.empty() : Observable.error(error))
                .subscribe(observer);
    }

    private Object parse(JsonElement json, Type type) {
        Object value = gson.fromJson(json, type);
        if (value == null) {
            throw new IllegalStateException("Empty hub payload for " + type);
        }
        return value;
    }

    private Object[] serialise(Object... arguments) {
        Object[] json = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            json[i] = arguments[i] == null ? JsonNull.INSTANCE : gson.toJsonTree(arguments[i]);
        }
        return json;
    }
}
