package sg.solsavo.mapp.custom_views.app_multi_spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Spinner used as a pop-up menu: choosing the item already selected counts as a selection again,
 * and the opening and closing of its pop-up are reported.
 * <p>
 * The OnItemSelectedListener hears the first selection (the one the spinner starts with) and then
 * every item the user chooses, so listeners skip the first call. selectionObservable() and
 * selectionChanges() likewise start with the current position, then emit every choice.
 */
public class MultiSpinner extends AppCompatSpinner {

    /**
     * No choice waiting to be matched by the spinner's own selection callback.
     */
    private static final int NONE = -1;

    private final PublishSubject<Integer> choices = PublishSubject.create();
    private OnItemSelectedListener userListener;
    private OnSpinnerEventsListener eventsListener;
    /**
     * True once the listener has heard the starting selection. A new adapter resets it.
     */
    private boolean firstDispatched;
    /**
     * Set only by performClick, so a focus return not preceded by opening this spinner reports no
     * closing.
     */
    private boolean popupOpen;
    /**
     * A choice is reported at once; the same selection reported again by the next layout pass is
     * dropped.
     */
    private int reportedChoice = NONE;

    public MultiSpinner(Context context) {
        super(context);
        init();
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Goes to super directly because the overridden setter only stores the caller's listener.
        // This wrapper stays installed for the view's lifetime.
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // choose has already reported this position. The spinner's own callback for it is
                // dropped once, and the marker is cleared so later callbacks pass.
                if (firstDispatched && position == reportedChoice) {
                    reportedChoice = NONE;
                    return;
                }
                // The spinner's first callback is the starting selection and is always passed on.
                firstDispatched = true;
                notifyListener(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (userListener != null) userListener.onNothingSelected(parent);
            }
        });
    }

    private void notifyListener(int position) {
        if (userListener != null) {
            userListener.onItemSelected(this, getSelectedView(), position, getItemIdAtPosition(position));
        }
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        userListener = listener;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
        // A new adapter starts over: its starting selection is reported again and nothing waits to
        // be dropped.
        firstDispatched = false;
        reportedChoice = NONE;
    }

    /**
     * Both pop-up modes choose an item through here; so do callers that select one in code.
     */
    @Override
    public void setSelection(int position) {
        choose(position, () -> super.setSelection(position));
    }

    @Override
    public void setSelection(int position, boolean animate) {
        choose(position, () -> super.setSelection(position, animate));
    }

    private void choose(int position, Runnable select) {
        // A choice made before the spinner's first callback still reaches the listener after the
        // starting selection, keeping the order.
        if (!firstDispatched) {
            // The listener always hears the starting selection first.
            firstDispatched = true;
            // No selection (-1) is reported as position 0.
            notifyListener(getSelectedItemPosition() < 0 ? 0 : getSelectedItemPosition());
        }
        // The selection is applied even for an out-of-range position. Only positions inside the
        // adapter are reported.
        select.run();
        if (position < 0 || getAdapter() == null || position >= getAdapter().getCount()) return;
        // Marks this position so the spinner's own callback for it is dropped rather than reported
        // twice.
        reportedChoice = position;
        notifyListener(position);
        choices.onNext(position);
    }

    /**
     * The current position, then each chosen position (repeats included).
     */
    public Observable<Integer> selectionObservable() {
        // The start value is read when each subscriber subscribes, not when this is called. -1
        // becomes 0.
        return choices.startWith(Observable.fromCallable(() -> Math.max(getSelectedItemPosition(), 0)));
    }

    public Observable<Integer> selectionChanges() {
        return selectionObservable();
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        eventsListener = listener;
    }

    @Override
    public boolean performClick() {
        // Flagged before the pop-up opens, so the focus change it causes can be matched to it.
        popupOpen = true;
        if (eventsListener != null) eventsListener.onSpinnerOpened(this);
        return super.performClick();
    }

    /**
     * The window gets the focus back when the pop-up closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Closed and dismissed are both called, in that order, each time the pop-up gives the
        // focus back.
        if (popupOpen && hasWindowFocus) {
            popupOpen = false;
            if (eventsListener != null) {
                eventsListener.onSpinnerClosed(this);
                eventsListener.onSpinnerDismissed(this);
            }
        }
    }

    public interface OnSpinnerEventsListener {

        void onSpinnerOpened(MultiSpinner spinner);

        default void onSpinnerClosed(MultiSpinner spinner) {
        }

        default void onSpinnerDismissed(MultiSpinner spinner) {
        }
    }
}
