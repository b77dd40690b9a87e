package sg.solsavo.mapp.custom_views.dialog.builder;

import java.util.List;

import sg.solsavo.mapp.custom_views.dialog.list.ViewHolderFactory;

/**
 * Chainable settings for a dialog showing a list of items.
 */
public
interface ListDialogBuilder extends DialogFactory {

    /**
     * @param itemLayoutRes Layout resource to use for the list rows.
     * @return Returns the Dialog's builder for chaining.
     */
    ListDialogBuilder setItemLayoutRes(int itemLayoutRes);

    /**
     * @param title the String to use for the title.
     * @return Returns the Dialog's builder for chaining.
     */
    ListDialogBuilder setListTitle(String title);

    /**
     * @param value Flag to set dialog cancelable.
     * @return Returns the Dialog's builder for chaining.
     */
    ListDialogBuilder setListCancelable(boolean value);

    /**
     * @param value Flag to set dialog cancelable when touch outside.
     * @return Returns the Dialog's builder for chaining.
     */
    ListDialogBuilder setCanceledOnTouchOutside(boolean value);

    /**
     * @param listTitleRes String resource to use for the list title.
     * @return Returns the Dialog's builder for chaining.
     */
    ListDialogBuilder setListTitleRes(int listTitleRes);

    /**
     * @param items array of strings to use in the adapter.
     * @return Returns the Dialog's builder for chaining.
     */
    ListDialogBuilder setItems(String[] items);

    /**
     * @param items  List of items to use in the adapter.
     * @return Returns the Dialog's builder for chaining.
     */
    ListDialogBuilder setItemList(List<?> items);

    /**
     * @param factory ViewHolderFactory to be used by the adapter for the items.
     * @return Returns the Dialog's builder for chaining.
     */
    ListDialogBuilder setViewHolderFactory(ViewHolderFactory factory);

}
