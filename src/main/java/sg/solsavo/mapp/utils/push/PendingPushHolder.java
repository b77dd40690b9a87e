/*
 * Holds at most one push payload in the single enum instance until something takes it. setPending
 * overwrites any earlier payload, and takePending hands a payload out only once.
 */
package sg.solsavo.mapp.utils.push;

public enum PendingPushHolder {
    INSTANCE;

    private PushNotData pendingData;

    // Returns the pending notification and clears it
    public static PushNotData takePending() {
        PushNotData notData = INSTANCE.pendingData;
        INSTANCE.pendingData = null;
        return notData;
    }

    public static void setPending(PushNotData pending) {
        INSTANCE.pendingData = pending;
    }

    public static boolean hasPending() {
        return INSTANCE.pendingData != null;
    }

}
