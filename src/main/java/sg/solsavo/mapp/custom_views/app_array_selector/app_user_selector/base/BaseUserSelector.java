/*
 * Abstract selector view that shows the chosen users as text in a single TextView. When a seller
 * company id or quality template id has been set, it adds them to the extras of the activity that
 * the parent ArraySelectorView opens. The constructors that take attributes read a
 * navigation-arrow flag from the UserSelector styleable and apply it as a right-hand drawable. The
 * hint is copied into the text view once the content layout exists.
 */
package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.array_selector.ArraySelectorView;
import sg.solsavo.mapp.custom_views.array_selector.user.UserArrayData;
import sg.solsavo.mapp.utils.SafeExecutor;

public abstract class BaseUserSelector extends ArraySelectorView<UserArrayData> {

    /**
     * Filled from user_selector_users_tv by the matching view binding; bindData checks it for null
     * through SafeExecutor before writing to it.
     */
    TextView userTV;

    /**
     * Both ids stay null until their setters run, and a null id is left out of the activity extras
     * entirely rather than sent as a value.
     */
    private Long companyId;
    private Long qualityTemplateId;

    public BaseUserSelector(Context c, int layoutId, int defStyle) {
        super(c, layoutId, defStyle);
    }

    public BaseUserSelector(Context c, AttributeSet attrs) {
        super(c, attrs);

        initAttributes(c, attrs);
    }

    public BaseUserSelector(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);

        initAttributes(c, attrs);
    }

    private void initAttributes(Context c, AttributeSet attrs) {
        TypedArray typedArray = c.obtainStyledAttributes(attrs,
                R.styleable.UserSelector, 0, 0);

        // first attribute of the UserSelector styleable: navigation arrow flag
        boolean usersNavigationArrow = typedArray.getBoolean(0, false);

        setNavigationArrowEnabled(usersNavigationArrow);
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        userTV.setHint(getHint());
    }

    @Override
    protected void bindData(final UserArrayData data) {
        if (data != null) {
            // Shows the data's toString form; null data leaves whatever text was already there.
            SafeExecutor.runIfNonNull(userTV, () -> userTV.setText(data.toString()));
        }
    }

    @Override
    protected Bundle getActivityExtras() {
        Bundle bundle = super.getActivityExtras();
        // These keys are the ones UserSelectorBaseActivity.onCreate reads, and it falls back to -1
        // for any id not put here.
        if (companyId != null) {
            bundle.putLong("UserSelectorActivity.SellerCompanyId", companyId);
        }
        if (qualityTemplateId != null) {
            bundle.putLong("UserSelectorActivity.QualityTemplateId", qualityTemplateId);
        }
        return bundle;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setQualityTemplateId(Long qualityTemplateId) {
        this.qualityTemplateId = qualityTemplateId;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_user_selector;
    }

    public void setNavigationArrowEnabled(boolean enabled) {
        // Only the end slot gets a drawable; 0 clears the other slots, and a disabled flag clears
        // the arrow too.
        userTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, enabled ? R.drawable.arrow_right : 0, 0);
    }

    @Override
    protected UserArrayData getInitializedData() {
        return new UserArrayData();
    }
}
