package trade.views;

import sg.solsavo.mapp.pojos.MenuItem;

/**
 * View of the hamburger tab: opens the screen behind each menu item.
 */
public interface MenuView extends MenuBaseView {

    /**
     * Entry point for an item chosen in the menu; the presenter decides what it opens.
     */
    void onMenuItemSelected(MenuItem item);

    /**
     * Tells the user that the item is not available to them.
     */
    void showTabDisabled(MenuItem item);

    void onNewTradeSelected(MenuItem item);

    void onTradesSelected(MenuItem item);

    void onMetalNewsSelected(MenuItem item);

    void onSearchSelected(MenuItem item);

    void onQualityTemplatesSelected(MenuItem item);

    void onDraftsSelected(MenuItem item);

    void onHelpDeskSelected(MenuItem item);

    /**
     * Logs the user out and leaves the app.
     */
    void exitApp(MenuItem item);
}
