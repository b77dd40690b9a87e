/*
 * Describes one entry in the app's navigation and action menus, mapped from JSON by Gson, and can
 * nest child entries in items. The key string drives behaviour: it picks the icon, decides whether
 * the app supports the entry, and alone defines equality, hashing and toString. The availability
 * code chooses which warning text explains why the entry cannot be used, with the company admin
 * email filled in from the cached user. The static helpers look items up by key and drop entries
 * whose key is not in the supported set.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.ResourceUtils;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

public class MenuItem implements Serializable {

    public static final String KEY = "sg.solsavo.mapp.pojos.MenuItem";

    // Menu item keys
    public static final String KEY_SEARCH = "search";
    public static final String KEY_START_GROUP_CHAT = "start_group_chat";
    public static final String KEY_START_SINGLE_CHAT = "start_single_chat";
    public static final String KEY_TAB_SEARCH = "search_tab";
    public static final String KEY_TAB_CHAT = "messages_tab";
    public static final String KEY_TAB_HAMBURGER = "profile_tab";
    public static final String KEY_TAB_NOTIFICATIONS = "notifications_tab";

    public static final String KEY_NEW_TRADE = "new_trade";
    public static final String KEY_NEW_TRADE_BUY = "new_trade_buy";
    public static final String KEY_NEW_TRADE_SELL = "new_trade_sell";

    public static final String KEY_TRADES = "my_trades";
    public static final String KEY_MARKET_INFO = "market_info";
    public static final String KEY_MARKET_INFO_NEWS = "market_info_news";
    public static final String KEY_MARKET_INFO_PRICES = "market_info_prices";
    public static final String KEY_TEMPLATES = "templates";
    public static final String KEY_DRAFTS = "draft";
    public static final String KEY_EXIT = "exit";

    // Permissions
    public final static int AVAILABILITY_AVAILABLE = 1;
    /**
     * Codes held in availability; getNoAccessMessage gives its own text for blocked and expired,
     * and any other value gets the general permission warning.
     */
    public final static int AVAILABILITY_BLOCKED = 2;
    public final static int AVAILABILITY_PERMISSION_DENIED = 3;
    public final static int AVAILABILITY_SUBSCRIPTION_EXPIRED = 4;
    public final static int AVAILABILITY_NOT_AVAILABLE = 5;

    // =============================================================================================
    // Constants
    // =============================================================================================

    static final long serialVersionUID = -1L;

    // =============================================================================================
    // Properties
    // =============================================================================================

    @SerializedName("availability")
    @Expose
    public Integer availability = null;

    @SerializedName("id")
    @Expose
    public Long id;

    @SerializedName("isEnabled")
    @Expose
    public Boolean isEnabled;

    @SerializedName("isTab")
    @Expose
    public Boolean isTab;

    @SerializedName("items")
    @Expose
    public List<MenuItem> items = null;

    @SerializedName("key")
    @Expose
    public String key;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("order")
    @Expose
    public Integer order;

    @SerializedName("parentID")
    @Expose
    public Long parentID;

    /**
     * Not annotated for Gson, so JSON never sets it and it stays false unless setHideDivider is
     * called.
     */
    boolean hideDivider;

    // =============================================================================================
    // Getters
    // =============================================================================================

    public Integer getAvailability() {
        return availability;
    }

    public int getIconRes() {

        // Switching on a String compares with equals, so a null key throws NullPointerException;
        // any key without a case, including the two start-chat keys, gets the gray default icon.
        switch (key) {
            case KEY_TAB_CHAT:
                return R.drawable.ic_nav_chat;
            case KEY_TAB_SEARCH:
                return R.drawable.ic_nav_search;
            case KEY_TAB_NOTIFICATIONS:
                return R.drawable.ic_nav_notifications;
            case KEY_TAB_HAMBURGER:
                return R.drawable.ic_nav_hamburger;
            case KEY_NEW_TRADE:
                return R.drawable.ic_new_trade;
            case KEY_NEW_TRADE_BUY:
            case KEY_NEW_TRADE_SELL:
                return R.drawable.ic_dialog_new_trade;
            case KEY_TRADES:
                return R.drawable.ic_trades;
            case KEY_MARKET_INFO:
                return R.drawable.ic_menu_markets;
            case KEY_MARKET_INFO_PRICES:
                return R.drawable.ic_menu_markets_price;
            case KEY_MARKET_INFO_NEWS:
                return R.drawable.ic_menu_markets_news;
            case KEY_SEARCH:
                return R.drawable.ic_search;
            case KEY_TEMPLATES:
                return R.drawable.ic_templates;
            case KEY_DRAFTS:
                return R.drawable.ic_draft;
            case KEY_EXIT:
                return R.drawable.ic_exit;
            default:
                return R.drawable.ic_menu_gray;
        }
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public Boolean getIsTab() {
        return isTab;
    }

    public List<MenuItem> getItems() {
        return items;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * Get the permission message associated with this item
     */
    public String getNoAccessMessage() {

        // A missing availability gets its own message with no email inserted.
        if (availability == null) {
            return ResourceUtils.getString(R.string.permission_warning_no_availability);
        }

        // The Integer is unboxed here; AVAILABILITY_AVAILABLE, AVAILABILITY_NOT_AVAILABLE and
        // unknown codes all reach the default branch.
        switch (availability) {
            case AVAILABILITY_BLOCKED:
                // The warning string is used as a format pattern with the company admin email from
                // UserCache as its argument.
                return String.format(
                        ResourceUtils.getString(R.string.block_user_warning), UserCache.getUser().getCompanyAdminEmail());
            case AVAILABILITY_SUBSCRIPTION_EXPIRED:
                return String.format(
                        ResourceUtils.getString(R.string.subscription_expired_warning), UserCache.getUser().getCompanyAdminEmail());
            case AVAILABILITY_PERMISSION_DENIED:
            default:
                return String.format(
                        ResourceUtils.getString(R.string.permission_warning), UserCache.getUser().getCompanyAdminEmail());
        }

    }

    public Integer getOrder() {
        return order;
    }

    public Long getParentID() {
        return parentID;
    }

    public boolean isHideDivider() {
        return hideDivider;
    }

    public boolean isTabEnabled() {
        // Unboxes isEnabled, so a null value throws NullPointerException, whereas getIsEnabled
        // returns the Boolean as it is.
        return isEnabled;
    }

    // =============================================================================================
    // Setters
    // =============================================================================================

    public void setAvailability(Integer availability) {
        this.availability = availability;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setIsTab(Boolean isTab) {
        this.isTab = isTab;
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setParentID(Long parentID) {
        this.parentID = parentID;
    }

    public void setHideDivider(boolean hideDivider) {
        this.hideDivider = hideDivider;
    }

    // =============================================================================================
    // Methods
    // =============================================================================================

    public static MenuItem getItemById(List<MenuItem> menuItems, String id) {
        // Linear scan that compares the given string with each item's key, not its numeric id; the
        // first match wins, and an item with a null key throws.
        for (MenuItem menuItem : menuItems) {
            if (menuItem.getKey().equals(id))
                return menuItem;
        }

        return null;
    }

    public static String getNoAccessMessageById(List<MenuItem> menuItems, String id) {
        MenuItem item = MenuItem.getItemById(menuItems, id);

        // An unknown key gives null rather than a default message.
        if (item == null) {
            return null;
        }

        return item.getNoAccessMessage();
    }

    public static List<MenuItem> getSupportedItems(List<MenuItem> items) {

        // Builds a new list in the input's order and leaves the input list unchanged; children
        // nested in items are not filtered.
        List<MenuItem> list = new ArrayList<>();

        for (MenuItem item : items) {
            // This will filter all items that are not supported
            if (item.isSupported()) {
                list.add(item);
            }
        }

        return list;
    }

    public boolean isSupported() {

        // The same key set as the icon switch plus the two start-chat keys; a null key throws
        // NullPointerException.
        switch (key) {
            // Only these keys are supported
            case KEY_TAB_CHAT:
            case KEY_START_GROUP_CHAT:
            case KEY_START_SINGLE_CHAT:
            case KEY_TAB_SEARCH:
            case KEY_TAB_NOTIFICATIONS:
            case KEY_TAB_HAMBURGER:
            case KEY_NEW_TRADE:
            case KEY_NEW_TRADE_BUY:
            case KEY_NEW_TRADE_SELL:
            case KEY_TRADES:
            case KEY_MARKET_INFO:
            case KEY_MARKET_INFO_NEWS:
            case KEY_MARKET_INFO_PRICES:
            case KEY_SEARCH:
            case KEY_TEMPLATES:
            case KEY_DRAFTS:
            case KEY_EXIT:
                return true;
            default:
                return false;
        }
    }

    // =============================================================================================
    // Other
    // =============================================================================================

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof MenuItem)) {
            return false;
        }

        MenuItem menuItem = (MenuItem) obj;

        // Two items are equal when their keys match, whatever their other fields hold; a null key
        // on the other item throws.
        return menuItem.getKey().equals(getKey());
    }

    @Override
    public int hashCode() {
        // Hashes the key only, so it agrees with equals, for example in sets or as a map key.
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }

}
