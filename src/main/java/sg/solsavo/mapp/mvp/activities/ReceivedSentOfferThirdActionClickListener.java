package sg.solsavo.mapp.mvp.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the action button 3 to the activity; DebouncingOnClickListener drops
 * taps that arrive too quickly after a prior click.
 */
class ReceivedSentOfferThirdActionClickListener extends DebouncingOnClickListener {
    final ReceivedSentOfferActivity_ViewBinding binding;
    final ReceivedSentOfferActivity activity;

    ReceivedSentOfferThirdActionClickListener(ReceivedSentOfferActivity_ViewBinding binding, ReceivedSentOfferActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Runs only for clicks the debouncing base lets through; the view is ignored, so this
        // listener must stay on button 3 alone.
        this.activity.onActionBtn3Click();
    }
}
