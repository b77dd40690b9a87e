/*
 * A form section that shows the chosen option's text and opens TcSimpleChooserActivity when
 * tapped. initChooser must run before any click, because it supplies the model class and API
 * callback that both the launch and the RxBus subscription use. The picked item comes back through
 * the bus into setData, which updates the text, its color and the item listener.
 * checkIsValidStrict and the background methods recolor the same text view to show validation or
 * changed state.
 */
package sg.solsavo.mapp.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.mvp.activities.DetailsTemplateActivity;
import sg.solsavo.mapp.mvp.activities.TcSimpleChooserActivity;
import sg.solsavo.mapp.pojos.OptionItem;

public class TcSimpleChooserView<T extends OptionItem> extends SectionFrameLayout<T> {

    TextView textView;
    TextView titleTv;

    private ApiAction activityCallback;
    /**
     * Created once per view, so the title set on each click and any values set through
     * getAdditionalData are kept between launches.
     */
    private TcSimpleChooserActivity.AdditionalData additionalData = new TcSimpleChooserActivity.AdditionalData();

    public TcSimpleChooserView(Context context, int sectionType, int showHintType) {
        super(context, sectionType, showHintType);
        init();
    }

    public TcSimpleChooserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TcSimpleChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * With hints shown, the text is left alone; otherwise it is blanked when there is no item or
     * the item's value is null, even if toString produced text.
     */
    private void resetTextIfEmpty() {
        if (showHint) return;
        if(data == null || data.getValue() == null) {
            textView.setText("");
        }
    }

    /**
     * White for an item with a value, gray otherwise, including an item whose value is null.
     */
    private void updateTextColor() {
        if(data != null && data.getValue() != null) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        }
    }

    /**
     * Inflates without attaching, binds the text views from root, then adds root; textView and
     * titleTv stay null until bind runs.
     */
    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_tc_chooser, this, false);
        ButterKnife.bind(this, root);
        addView(root);
    }

    /**
     * Must be called before the first click: modelClass is both the chooser's model type and the
     * event type the bus subscription listens for.
     */
    public void initChooser(Class<T> modelClass, ApiAction activityCallback, ItemChangedListener<T> itemChangedListener) {
        super.initSection(modelClass, itemChangedListener);
        this.activityCallback = activityCallback;
    }

    /**
     * Each click disposes any earlier subscription still waiting, makes a new one and stores it in
     * disposable; the first delivered item sets the data and then disposes it.
     */
    void onChooserClick() {
        additionalData.setTitle(getDetailsTitle());
        TcSimpleChooserActivity.launch(getContext(), additionalData, activityCallback, modelClass);
        // the chosen item comes back through the bus; stop listening after the first one
        if (disposable != null) disposable.dispose();
        disposable = RxBus.getInstance().subscribe(modelClass, data -> {
            if (data.toString() != null) setData(data);
            if (disposable != null) disposable.dispose();
        });
    }

    /**
     * Passes the current item's value as the first id, so data must already be set; the name is
     * upper-cased only when present.
     */
    public void openDetails(String ctb_nam, Long value) {
        DetailsTemplateActivity.start(getContext(), data.getValue(), value,
                ctb_nam == null ? null : ctb_nam.toUpperCase());
    }

    public void updateBackground(boolean isValid) {
        textView.setBackgroundResource(getSectionBackground(isValid));
    }

    @Override
    public boolean checkIsValidStrict() {
        // Valid only when an item is set and its value is non-null; the background is updated as a
        // side effect.
        boolean isValid = data != null && data.getValue() != null;
        textView.setBackgroundResource(getSectionBackground(isValid));
        return isValid;
    }


    @Override
    protected void checkModelOk() {
        checkMethodOverridden("toString");
    }

    public TcSimpleChooserActivity.AdditionalData getAdditionalData() {
        return additionalData;
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    @Override
    public void resetError() {
        textView.setBackgroundResource(R.drawable.section_background);
    }

    @Override
    public void setChanged(boolean changed) {
        super.setChanged(changed);
        textView.setBackgroundResource(getSectionBackgroundChanged(changed));
    }

    @Override
    public void setData(T data) {
        super.setData(data);
        // Text comes from the model's toString, the method checkModelOk checks for.
        textView.setText(data == null ? "" : data.toString());
        updateTextColor();
        // Order matters: the color is set from the new item first, then the text may be blanked,
        // and the listener is told last.
        resetTextIfEmpty();
        notifyItemChanged(data);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        super.setReadOnly(readOnly);
        // Only the text view is made unclickable, and it is the view that carries the chooser
        // click.
        textView.setClickable(!readOnly);
    }

    @Override
    public void setSectionHint(String message) {
        textView.setHint(message);
    }

    @Override
    public void setSectionTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(VISIBLE);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
    }

}
