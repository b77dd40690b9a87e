/*
 * A ViewPager whose swiping can be switched off. While paging is disabled, both touch methods
 * return false without calling the superclass, so the pager neither swipes nor intercepts its
 * children's touches.
 */
package sg.solsavo.mapp.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeControlViewPager extends ViewPager {

  private boolean pagingEnabled = true;

  public SwipeControlViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return pagingEnabled && super.onTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return pagingEnabled && super.onInterceptTouchEvent(event);
  }

  public void setPagingEnabled(boolean pagingEnabled) {
    this.pagingEnabled = pagingEnabled;
  }
}
