/*
 * A HandlerThread that starts itself on construction and runs posted work on its own looper. post
 * and postSafely run a Runnable there and hand any thrown error to an optional handler. compute
 * and computeSafely run a ThrowingSupplier there, then post the success, failure and final
 * callbacks back through a handler bound to the thread that built this object.
 */
package sg.solsavo.mapp.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import io.reactivex.functions.Consumer;

import sg.solsavo.mapp.utils.function.ThrowingSupplier;

public class BackgroundThread extends HandlerThread {

    /**
     * A no-argument Handler uses the constructing thread's Looper, so this object must be built on
     * a thread that has one, such as the main thread.
     */
    private final Handler mainHandler = new Handler();
    private final Handler workerHandler;

    public BackgroundThread(String name) {
        this(name, Process.THREAD_PRIORITY_DEFAULT);
    }

    public BackgroundThread(String name, int priority) {
        super(name, priority);
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        start();
        workerHandler = new Handler(getLooper());
    }

    public void post(Runnable runnable) {
        // With no error handler, anything the runnable throws is dropped.
        postSafely(runnable, null);
    }

    public <R> void compute(ThrowingSupplier<R> task, Consumer<R> successCallback) {
        compute(task, successCallback, null);
    }

    public <R> void compute(ThrowingSupplier<R> task, Consumer<R> successCallback, Runnable failureCallback) {
        computeSafely(task, successCallback, failureCallback, null);
    }

    public void postSafely(Runnable runnable, Consumer<Throwable> errorHandler) {
        workerHandler.post(() -> {
            try {
                runnable.run();
            } catch (Throwable ex) {
                SafeExecutor.acceptIfNonNull(errorHandler, consumer -> consumer.accept(ex));
            }
        });
    }

    public <R> void computeSafely(ThrowingSupplier<R> task, Consumer<R> successCallback, Runnable failureCallback, Runnable finallyCall) {
        // the task runs on the worker thread, its callbacks are posted to the main handler
        workerHandler.post(() -> {
            Runnable successAction = null;
            try {
                // If the task fails, failureCallback and then finallyCall are posted and no success
                // callback runs. On success finallyCall is posted after the success callback.
                R value = task.apply();
                successAction = () -> {
                    try {
                        successCallback.accept(value);
                    } catch (Exception e) {
                        // This runs on the main thread after finallyCall has already been posted,
                        // so a failing success callback makes failureCallback run after
                        // finallyCall.
                        SafeExecutor.acceptIfNonNull(failureCallback, mainHandler::post);
                        e.printStackTrace();
                    }
                };
            } catch (Exception e) {
                SafeExecutor.acceptIfNonNull(failureCallback, mainHandler::post);
                e.printStackTrace();
            }
            SafeExecutor.acceptIfNonNull(successAction, mainHandler::post);
            SafeExecutor.acceptIfNonNull(finallyCall, mainHandler::post);
        });
    }
}
