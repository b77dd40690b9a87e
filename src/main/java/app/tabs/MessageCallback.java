package app.tabs;

/**
 * Told which bottom tab the user opened, so the tab's counts can be brought up to date.
 */
public interface MessageCallback {

    /**
     * @param tabTag key of the selected tab, e.g. "messages_tab"
     */
    void onTabSelected(String tabTag);
}
