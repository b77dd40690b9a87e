/*
 * Builds a column of menu item views sized to fit the layout's height. setItems filters the items
 * and posts refreshLayout, so it runs after onSizeChanged has stored the height. refreshLayout
 * reloads the base dimensions, shrinks them when the items would not fit, and rebuilds every
 * child. The last item gets a flexible spacer before it and no divider. Clicks go to the optional
 * listener.
 */
package sg.solsavo.mapp.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.MenuItem;

public class TabHamburgerLayout extends LinearLayout {

  private int layoutHeight;
  private int itemHeight;
  private int iconSize;
  private int iconMargin;
  private int iconPadding;
  private int freeSpace;

  private List<MenuItem> items;
  private ItemClickListener itemClickListener;

  public TabHamburgerLayout(Context context) {
    super(context);
  }

  public TabHamburgerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TabHamburgerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public TabHamburgerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  private ViewGroup createItemView(MenuItem item) {
    final ViewGroup res =
        (ViewGroup)
            LayoutInflater.from(getContext()).inflate(R.layout.item_hamburger_tab, this, false);
    ViewGroup.LayoutParams params = res.getLayoutParams();
    params.height = itemHeight;
    res.setLayoutParams(params);

    ImageView imageView = res.findViewById(R.id.item_hamburger_tab_iv);
    params = imageView.getLayoutParams();
    params.height = params.width = this.iconSize;
    ((RelativeLayout.LayoutParams) params).setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
    imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
    imageView.setImageResource(item.getIconRes());

    TextView textView = res.findViewById(R.id.item_hamburger_tab_tv);
    textView.setText(item.getName().toUpperCase());

    if (item.isHideDivider()) {
      res.findViewById(R.id.item_hamburger_tab_divider).setVisibility(GONE);
    }

    res.setOnClickListener(
        v -> {
          if (itemClickListener != null) {
            itemClickListener.onItemClicked(item);
          }
        });

    return res;
  }

  /**
   * Each int field is multiplied and truncated back to int, so 45 * 0.887 (39.9) becomes 39. Base
   * values are reloaded in refreshLayout, so repeated refreshes do not compound.
   */
  private void scaleDimensions(double coeff) {
    itemHeight *= coeff;
    iconSize *= coeff;
    iconMargin *= coeff;
    iconPadding *= coeff;
  }

  /**
   * Before the last item it inserts the spacer and sets hideDivider on that MenuItem object
   * itself.
   */
  private void rebuildItems() {
    removeAllViews();
    for (int i = 0; i < items.size(); ++i) {
      MenuItem item = items.get(i);
      if (i == items.size() - 1) {
        item.setHideDivider(true);
        addView(getEmptyView());
      }
      addView(createItemView(item));
    }
  }

  /**
   * Zero height with weight 1 takes all leftover height in a vertical layout, pushing the last
   * item to the bottom.
   */
  private View getEmptyView() {
    View view = new View(getContext());
    view.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    return view;
  }

  public void refreshLayout() {
    itemHeight = getResources().getDimensionPixelSize(R.dimen.hamburger_tab_item_height);
    iconSize = getResources().getDimensionPixelSize(R.dimen.hamburger_tab_item_pic_size);
    iconMargin = getResources().getDimensionPixelSize(R.dimen.hamburger_tab_item_pic_margin);
    iconPadding = getResources().getDimensionPixelSize(R.dimen.hamburger_tab_item_pic_padding);
    freeSpace = getResources().getDimensionPixelSize(R.dimen.hamburger_tab_item_free_space);

    // Without items, dimensions are still reset but the existing child views stay as they are.
    if (items == null || items.isEmpty()) {
      return;
    }

    // The per-item share uses integer division: 1000px height, 200px free space and 3 items give
    // 266px. With a 300px base item height, coeff is about 0.887 and everything shrinks. A coeff
    // of 1 or more keeps the base sizes.
    double coeff = (double) ((layoutHeight - freeSpace) / items.size()) / itemHeight;
    if (coeff < 1.0f) {
      scaleDimensions(coeff);
    }
    rebuildItems();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Only stored; a size change alone does not rescale until refreshLayout runs again.
    this.layoutHeight = h;
  }

  public void setItems(List<MenuItem> items) {
    this.items = MenuItem.getSupportedItems(items);
    post(this::refreshLayout);
  }

  public void setOnItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public interface ItemClickListener {
    void onItemClicked(MenuItem item);
  }
}
