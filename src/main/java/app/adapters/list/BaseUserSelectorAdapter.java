/*
 * Base adapter for lists of User rows whose selected state can change. It starts with empty item
 * lists, sets the loader footer and the group-creation row layout, and keeps one selection
 * listener for subclasses to pass to the view holders they build. setUserSelected updates a
 * displayed user and refreshes that row.
 */
package app.adapters.list;

import java.util.ArrayList;

import app.recycler.filter.FilterableFooterAdapter;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.BaseUserSelectorViewHolder;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.CrashReporter;

public abstract class BaseUserSelectorAdapter<VH extends BaseUserSelectorViewHolder>
        extends FilterableFooterAdapter<User, VH> {

    /**
     * Protected so that each subclass's createItemViewHolder can give this same listener to every
     * row it creates.
     */
    protected BaseUserSelectorViewHolder.OnUserSelectedListener listener;

    public BaseUserSelectorAdapter(BaseUserSelectorViewHolder.OnUserSelectedListener listener) {
        super();
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.list_footer_loader;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_create_group;
    }

    public void setUserSelected(User user, boolean selection){
        // indexOf relies on User.equals. A user missing from the displayed list gives -1, so get
        // throws; the catch reports the exception and no row is changed or notified.
        int i = displayedItems.indexOf(user);
        try{
            displayedItems.get(i).setSelected(selection);
            notifyItemChanged(i);
        }catch (Exception e){
            CrashReporter.ignoreException(e);
        }
    }
}
