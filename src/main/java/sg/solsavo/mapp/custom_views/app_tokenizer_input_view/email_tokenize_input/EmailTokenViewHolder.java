package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.email_tokenize_input;

import android.view.GestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.TokenItem;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.Token;

/**
 * View holder for one email chip; selection is not supported, so it always reports unselected.
 */
public class EmailTokenViewHolder
    implements TokenItem {

    AppCompatTextView emailTV;


    private GestureDetector gestureDetector;

    private View itemView;

    private Token token;

    public EmailTokenViewHolder(View itemView) {

        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
        gestureDetector = new GestureDetector(itemView.getContext(), new EmailTapListener(this));
    }

    @Override
    public Token getToken() {
        return token;
    }

    public void bind(final Token token, final View.OnClickListener onDeleteAction) {
        this.token = token;

        emailTV.setText(token.getDisplayText());


        // A tap on the right compound drawable triggers the delete action
        emailTV.setOnTouchListener((view, motionEvent) -> {
            // Only a tap, not a drag or long press, counts; the detector returns true on single
            // tap up.
            if (gestureDetector.onTouchEvent(motionEvent)) {

                // Compares the x within the chip with its width less the end drawable width;
                // this needs an end drawable to be set, or the lookup fails.
                if (motionEvent.getX() >= (emailTV.getWidth() - emailTV.getCompoundDrawables()[2].getBounds()
                    .width())) {
                    onDeleteAction.onClick(emailTV);
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    public void setSelected(boolean isSelected) {
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public View getView() {
        return itemView;
    }
}
