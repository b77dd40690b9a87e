/*
 * Tracks the current user's own messages by delivery state and reports their ids to a listener
 * after a quiet period. primaryIds holds ids not yet classed as SENT or READ, secondaryIds holds
 * those classed as SENT, and a READ status removes an id from both. The flush tasks run on a
 * Handler bound to the constructing thread's Looper, and each is rescheduled so only the last
 * request in a 2000 ms window fires. flushUnread reports only primaryIds, while flushAll reports
 * the union of both sets.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sg.solsavo.mapp.chat.conversation.ChatMessage;
import sg.solsavo.mapp.chat.conversation.MessageReceipts;
import sg.solsavo.mapp.chat.conversation.MessageStatusUpdate;
import sg.solsavo.mapp.chat.model.request.MessageStatusRequest;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

//Keeps track of the ids of own messages that are not read yet
public class PendingMessageTracker {
    private Handler handler;
    private IdsListener listener;
    private boolean loaded = false; //Check whether loaded
    /**
     * Reads the set when it runs, not when it was scheduled, and hands the listener a fresh list
     * copy; an empty set or a null listener reports nothing.
     */
    private Runnable flushUnread = () -> {
        if (this.primaryIds.size() == 0) // nothing to report
            return;
        if (listener != null)
            listener.onIdsChanged(new ArrayList<>(this.primaryIds));
    };
    private Runnable flushAll = () -> {
        if (this.primaryIds.size() == 0 && this.secondaryIds.size() == 0)
            return;
        // The HashSet merges any id present in both sets before the list is built.
        Set<String> ids = new HashSet<>();
        ids.addAll(this.primaryIds);
        ids.addAll(this.secondaryIds);
        if (listener != null) {
            listener.onIdsChanged(new ArrayList<>(ids));
        }
    };


    private Set<String> primaryIds;
    private Set<String> secondaryIds;

    public PendingMessageTracker(IdsListener listener) {
        this.listener = listener;
        // The Handler needs a Looper, so the tracker must be created on a Looper thread, such as
        // the main thread, and its flushes run there.
        handler = new Handler(Looper.myLooper());
        primaryIds = new HashSet<>();
        secondaryIds = new HashSet<>();
    }

    //Classifies a message by its receipts
    public static int classifyPriority(MessageReceipts receipts) {
        // Read counts take precedence: 2 readers give READ whatever the delivered count, 1 reader
        // with 2 delivered gives SENT, and 1 reader with 1 delivered gives UNSET.
        if (receipts.getReadUsers().size() >= 2) {
            return MessageStatusRequest.STATUS_READ;
        }
        if (receipts.getDeliveredUsers().size() >= 2) {
            return MessageStatusRequest.STATUS_SENT;
        }

        return MessageStatusRequest.STATUS_UNSET;
    }

    private void scheduleFlushAll() {
        // Removing the waiting run first makes this a debounce: calls at 0, 500 and 1000 ms
        // produce one flush at 3000 ms.
        handler.removeCallbacks(flushAll);
        handler.postDelayed(flushAll, 2000);
    }

    private void scheduleFlush() {
        handler.removeCallbacks(flushUnread);
        handler.postDelayed(flushUnread, 2000);
    }

    //remove Ids
    public void removeId(String id) {
        // Drops the id from both sets without scheduling a flush.
        primaryIds.remove(id);
        secondaryIds.remove(id);
    }

    //Classifying all the messages
    public void classifyAll(List<ChatMessage> messages) {
        // Runs only once per tracker; later calls are ignored, even with new messages.
        if (loaded)
            return;

        // Without a scheduler the Observable runs synchronously on the calling thread, so the sets
        // are filled before loaded is set; no flush is scheduled here.
        Observable.fromIterable(messages).filter((Predicate<ChatMessage>) message -> message.getCreatorUser().getId() == UserCache.getUser().getId())
                .doOnNext(message -> {
                    int priority = classifyPriority(message.getStatusValue());
                    if (priority == MessageStatusRequest.STATUS_UNSET) {
                        primaryIds.add(message.getId());
                    } else if (priority == MessageStatusRequest.STATUS_SENT) {
                        primaryIds.remove(message.getId());
                        secondaryIds.add(message.getId());
                    } else {
                        primaryIds.remove(message.getId());
                        secondaryIds.remove(message.getId());
                    }
                }).subscribe();
        loaded = true;
    }

    public void onStatusChanged(MessageStatusUpdate status) {
        // SENT moves the id to secondaryIds and schedules the primary-only flush; READ removes it
        // from both sets and schedules the combined flush; any other status is ignored.
        if (status.getStatus() == MessageStatusRequest.STATUS_SENT) {
            primaryIds.remove(status.getMessageId());
            secondaryIds.add(status.getMessageId());
            scheduleFlush();
        } else if (status.getStatus() == MessageStatusRequest.STATUS_READ) {
            primaryIds.remove(status.getMessageId());
            secondaryIds.remove(status.getMessageId());
            scheduleFlushAll();
        }
    }

    //Adding messages and status
    public void onMessageAdded(ChatMessage message) {
        // Messages without an id are skipped. Another user's message changes no set but schedules
        // the combined flush, and an own message already READ changes nothing and schedules
        // nothing.
        if (message.getId() == null)
            return;
        if (message.getCreatorUser().getId() != UserCache.getUser().getId()) {
            scheduleFlushAll(); //message from another user
        } else {
            int priority = classifyPriority(message.getStatusValue());
            if (priority == MessageStatusRequest.STATUS_UNSET) {
                primaryIds.add(message.getId());
            } else if (priority == MessageStatusRequest.STATUS_SENT) {
                primaryIds.remove(message.getId());
                secondaryIds.add(message.getId());
                scheduleFlush();
            }
        }
    }

    public void addPendingId(ChatMessage message) {
        // Adds the id straight to primaryIds without classifying it or scheduling a flush; the
        // next flush that runs reports it.
        if (message.getId() == null)
            return;
        primaryIds.add(message.getId());
    }

    public interface IdsListener {
        void onIdsChanged(List<String> ids);
    }

}
