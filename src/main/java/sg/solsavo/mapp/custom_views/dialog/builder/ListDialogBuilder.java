package sg.solsavo.mapp.custom_views.dialog.builder;

import java.util.List;

import sg.solsavo.mapp.custom_views.dialog.list.ViewHolderFactory;

/**
 * Chainable settings for a dialog showing a list of items.
 */
public
interface ListDialogBuilder extends DialogFactory {

    /**
     * @param titleRes String resource to use for the title.
     * @return Returns the Dialog's builder for chaining.
     */
    ListDialogBuilder setTitleRes(int titleRes);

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
     * @param maxHeight Set dialog maximum height.
     * @return Returns the Dialog's builder for chaining.
     */
    ListDialogBuilder setMaxHeight(int maxHeight);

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
