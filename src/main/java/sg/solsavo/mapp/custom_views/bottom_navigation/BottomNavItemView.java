/*
 * Displays one bottom-navigation tab. bindMenuItem inflates the item layout into this frame, shows
 * the item's icon and finds two badge text views. Selection animates the icon tint between an
 * inactive and an active colour, and each count shows or hides its badge. bindMenuItem must run
 * before setSelected or the note setters, because it assigns the views and the MenuItem they read.
 */
package sg.solsavo.mapp.custom_views.bottom_navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.MenuItem;
import sg.solsavo.mapp.utils.Animations;

public class BottomNavItemView extends FrameLayout {

    private ImageView icon;
    private TextView noteOne;
    private TextView noteTwo;

    private int activeColor;
    private int inactiveColor;

    private MenuItem menuItem;

    private boolean selected;

    public BottomNavItemView(Context context) {
        super(context);
    }

    private void updateNoteView(TextView noteView, int count) {
        // Zero or negative counts hide the badge and positive counts show it.
        if (count > 0) {
            noteView.setVisibility(VISIBLE);
            // Counts of 100 or more show as 99+, so 42 shows 42 and 250 shows 99+.
            String text = count < 100 ? String.valueOf(count) : "99+";
            noteView.setText(text);
        } else {
            noteView.setVisibility(GONE);
        }
    }

    public void setNoteCounts(int count1, int count2) {
        setNoteOneCount(count1);
        setNoteTwoCount(count2);
    }

    public void bindMenuItem(MenuItem menuItem) {
        // Inflated with attachToRoot false and added explicitly below, after its child views are
        // looked up.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_nav_item, this, false);

        this.menuItem = menuItem;

        activeColor = ContextCompat.getColor(getContext(), R.color.blue);
        inactiveColor = ContextCompat.getColor(getContext(), R.color.bottom_nav_grey);

        icon = root.findViewById(R.id.bottom_nav_icon_iv);
        icon.setImageResource(menuItem.getIconRes());

        noteOne = root.findViewById(R.id.bottom_nav_note_one);
        noteTwo = root.findViewById(R.id.bottom_nav_note_two);

        addView(root);
        // Starts deselected by animating the tint from active to inactive; a tab-disabled item
        // skips this.
        setSelected(false);
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public void setNoteOneCount(int count) {
        updateNoteView(noteOne, count);
    }

    public void setNoteTwoCount(int count) {
        updateNoteView(noteTwo, count);
    }

    @Override
    public void setSelected(boolean selected) {

        // Tabs that are not enabled never change selected state or tint.
        if (!menuItem.isTabEnabled()) return;

        this.selected = selected;

        if (selected) {
            Animations.animateTint(icon, inactiveColor, activeColor);
        } else {
            Animations.animateTint(icon, activeColor, inactiveColor);
        }
    }
}
