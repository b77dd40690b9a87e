/*
 * Shows a general-terms section whose tabs choose whose terms apply and, for two of those tabs, a
 * GTC template chooser. setSectionItems must run before any tab is picked. It stores the own and
 * mutual keys that updateTemplateChooser compares against. It also registers the tab listener,
 * which writes the chosen tab into data, shows or hides the chooser and notifies the section's
 * owner. A template dropped by leaving a template tab is kept in clearedTemplate and put back on
 * return, so switching tabs does not lose the pick. checkIsValidStrict requires a picked tab, and
 * requires a valid chooser only on the own-side tab.
 */
package sg.solsavo.mapp.custom_views.app_gtc_section;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.custom_views.TcSimpleChooserView;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTabManager;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.data.GTCSectionData;

/**
 * General terms and conditions: whose terms apply, picked from tabs. With the own side's terms or
 * mutually agreed terms a GTC template can be chosen; with the own side's terms it is required.
 */
public class GtcSectionLayout extends SectionFrameLayout<GTCSectionData> {

    TextView titleTv;
    TriggerTab tab;
    TcSimpleChooserView<DropDownOption> templateChooser;

    /**
     * Both keys stay -1 until setSectionItems runs, so until then a tab key matches only if that
     * tab itself uses -1.
     */
    private int mutualKey = -1;
    private int ownKey = -1;
    /**
     * The last template removed when a tab without templates was picked; it is restored when a
     * template tab is picked again while data has no template.
     */
    private DropDownOption clearedTemplate;

    public GtcSectionLayout(Context context, int detailsTitleRes, int hintRes) {
        super(context, detailsTitleRes, hintRes);
        init();
    }

    public GtcSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GtcSectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        data = new GTCSectionData();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_gtc_section, this, false);
        titleTv = v.findViewById(R.id.layout_gtc_title_tv);
        tab = v.findViewById(R.id.layout_gtc_tab);
        templateChooser = v.findViewById(R.id.layout_gtc_chooser);
        addView(v);

        // A template picked in the chooser goes straight into data and is reported at once, apart
        // from any tab change.
        templateChooser.initChooser(DropDownOption.class, ApiAction.GET_ALL_GTC_TEMPLATES, template -> {
            data.setTemplate(template);
            notifyItemChanged(data);
        });
        // Hidden until a tab with templates is picked.
        templateChooser.setVisibility(GONE);
    }

    /**
     * Sets the tabs.
     *
     * @param mutualKey      key of the mutually agreed terms
     * @param buyer          the form is the buyer's: the template chooser names the buyer's terms
     * @param ownKey         key of the terms of the user's own side
     * @param counterpartKey key of the terms of the other side (no template: those are theirs)
     */
    public void setSectionItems(List<TabItemData> items, int mutualKey, boolean buyer, int ownKey,
                                int counterpartKey) {
        this.mutualKey = mutualKey;
        this.ownKey = ownKey;
        // The chooser's title names the buyer's terms when buyer is true and the seller's terms
        // otherwise.
        templateChooser.getAdditionalData().setTitle(getContext().getString(
                buyer ? R.string.general_terms_buyers : R.string.general_terms_sellers));

        TriggerTabManager manager = tab.getManager();
        manager.addItems(items);
        // Each tab pick stores the tab, then updates the chooser and template for its key, then
        // reports. In this order the notification already carries the template state of the new
        // tab.
        manager.addListener((item, position) -> {
            data.setTabData(item);
            updateTemplateChooser(item.getKey());
            notifyItemChanged(data);
        });
        manager.commit();
    }

    private void updateTemplateChooser(int key) {
        // Example: with ownKey 1 and mutualKey 3, keys 1 and 3 keep a template. Key 2 hides the
        // chooser, moves the current template into clearedTemplate and sets data's template to
        // null.
        boolean withTemplate = key == ownKey || key == mutualKey;
        // A read-only section never shows the chooser, even on a template tab.
        templateChooser.setVisibility(withTemplate && !readOnly ? VISIBLE : GONE);
        if (!withTemplate) {
            // Only a non-null template overwrites clearedTemplate, so two non-template picks in a
            // row keep the earlier template.
            if (data.getTemplate() != null) clearedTemplate = data.getTemplate();
            data.setTemplate(null);
        } else if (data.getTemplate() == null && clearedTemplate != null) {
            data.setTemplate(clearedTemplate);
        }
    }

    @Override
    public boolean checkIsValidStrict() {
        // With no tab picked yet, the section is invalid.
        if (data.getTabData() == null) return false;
        // Only the own side's terms demand a template; mutual terms pass with an empty chooser.
        if (data.getTabData().getKey() == ownKey) {
            return templateChooser.checkIsValidStrict();
        }
        return true;
    }

    @Override
    protected void checkModelOk() {
        //not needed
    }

    @Override
    public void resetError() {
        templateChooser.resetError();
    }

    /**
     * Selects the tab of the stored terms and shows the stored template.
     */
    @Override
    public void setData(GTCSectionData data) {
        // Kept aside so it can be written back and shown after super.setData and the tab selection
        // have run.
        DropDownOption template = data.getTemplate();
        super.setData(data);
        if (data.getTabData() != null) tab.selectItem(data.getTabData());
        // Only a template with a value is restored into data and shown in the chooser.
        if (template != null && template.getValue() != null) {
            data.setTemplate(template);
            templateChooser.setData(template);
        }
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        super.setReadOnly(readOnly);
        templateChooser.setReadOnly(readOnly);
    }

    @Override
    public void setSectionTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(VISIBLE);
    }
}
