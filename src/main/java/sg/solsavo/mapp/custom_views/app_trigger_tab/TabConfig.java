/*
 * Stores the six tab background drawables (selected and unselected for the left, center and right
 * positions), plus a text color value and a text size. TriggerTabManagerImpl fills these through
 * the setters and reads them when it binds and commits tabs. The getters and setters read and
 * write the fields directly with no checks, so null drawables are allowed. equals, hashCode and
 * toString cover all eight fields, and canEqual lets a subclass opt out of equality with this
 * class.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab;

import android.graphics.drawable.Drawable;

public class TabConfig {
  /**
   * Package-private, so code in this package may read or write these fields without the accessors.
   * A null value leaves the tab view with no background in that state, because updateSelection
   * passes it to setBackground.
   */
  Drawable leftTabSelectedBackground;
  Drawable rightTabSelectedBackground;
  Drawable centerTabSelectedBackground;
  Drawable leftTabUnSelectedBackground;
  Drawable rightTabUnSelectedBackground;
  Drawable centerTabUnSelectedBackground;

  public Drawable getCenterTabSelectedBackground() {
    return centerTabSelectedBackground;
  }

  public void setCenterTabSelectedBackground(
      Drawable centerTabSelectedBackground) {
    this.centerTabSelectedBackground = centerTabSelectedBackground;
  }

  /**
   * Part of the equals contract: equals asks the other object whether it accepts this one. A
   * subclass that overrides canEqual to demand its own type therefore keeps a.equals(b) and
   * b.equals(a) in agreement.
   */
  protected boolean canEqual(Object other) {
    return other instanceof TabConfig;
  }

  /**
   * Stores the value as given. TriggerTab passes a pixel size from getDimensionPixelSize, and the
   * holder applies it with COMPLEX_UNIT_PX.
   */
  public void setTextSize(float textSize) {
    this.textSizeRes = textSize;
  }

  /**
   * Holds whatever int setTextColor received. The manager passes color or drawable resource ids,
   * and the holder resolves the value with ContextCompat.getColorStateList, treating 0 as no
   * color.
   */
  int textColorRes;

  /**
   * Stays 0 until setTextSize runs; TriggerTab sets it in its constructor before any titles are
   * added.
   */
  float textSizeRes;

  public void setTextColor(int textColor) {
    this.textColorRes = textColor;
  }

  public Drawable getCenterTabUnSelectedBackground() {
    return centerTabUnSelectedBackground;
  }

  public void setCenterTabUnSelectedBackground(
      Drawable centerTabUnSelectedBackground) {
    this.centerTabUnSelectedBackground = centerTabUnSelectedBackground;
  }


  public Drawable getLeftTabSelectedBackground() {
    return leftTabSelectedBackground;
  }

  public void setLeftTabSelectedBackground(
      Drawable leftTabSelectedBackground) {
    this.leftTabSelectedBackground = leftTabSelectedBackground;
  }

  public Drawable getLeftTabUnSelectedBackground() {
    return leftTabUnSelectedBackground;
  }

  public void setLeftTabUnSelectedBackground(
      Drawable leftTabUnSelectedBackground) {
    this.leftTabUnSelectedBackground = leftTabUnSelectedBackground;
  }

  public Drawable getRightTabSelectedBackground() {
    return rightTabSelectedBackground;
  }

  public void setRightTabSelectedBackground(
      Drawable rightTabSelectedBackground) {
    this.rightTabSelectedBackground = rightTabSelectedBackground;
  }

  public Drawable getRightTabUnSelectedBackground() {
    return rightTabUnSelectedBackground;
  }

  public void setRightTabUnSelectedBackground(
      Drawable rightTabUnSelectedBackground) {
    this.rightTabUnSelectedBackground = rightTabUnSelectedBackground;
  }

  public int getTextColorRes() {
    return textColorRes;
  }

  public float getTextSizeRes() {
    return textSizeRes;
  }

  /**
   * Compares field by field in declaration order and returns false at the first difference. Each
   * drawable pair counts as equal when both are null, or when the first one's equals accepts the
   * second.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof TabConfig)) return false;
    final TabConfig other = (TabConfig) o;
    // Checked after the cast so that a subclass instance that rejects a plain TabConfig makes the
    // comparison false from either side.
    if (!other.canEqual(this)) return false;
    final Object this$leftTabSelectedBackground = this.getLeftTabSelectedBackground();
    final Object other$leftTabSelectedBackground = other.getLeftTabSelectedBackground();
    if (this$leftTabSelectedBackground == null ? other$leftTabSelectedBackground != null : !this$leftTabSelectedBackground.equals(other$leftTabSelectedBackground)) return false;
    final Object this$rightTabSelectedBackground = this.getRightTabSelectedBackground();
    final Object other$rightTabSelectedBackground = other.getRightTabSelectedBackground();
    if (this$rightTabSelectedBackground == null ? other$rightTabSelectedBackground != null : !this$rightTabSelectedBackground.equals(other$rightTabSelectedBackground)) return false;
    final Object this$centerTabSelectedBackground = this.getCenterTabSelectedBackground();
    final Object other$centerTabSelectedBackground = other.getCenterTabSelectedBackground();
    if (this$centerTabSelectedBackground == null ? other$centerTabSelectedBackground != null : !this$centerTabSelectedBackground.equals(other$centerTabSelectedBackground))
      return false;
    final Object this$leftTabUnSelectedBackground = this.getLeftTabUnSelectedBackground();
    final Object other$leftTabUnSelectedBackground = other.getLeftTabUnSelectedBackground();
    if (this$leftTabUnSelectedBackground == null ? other$leftTabUnSelectedBackground != null : !this$leftTabUnSelectedBackground.equals(other$leftTabUnSelectedBackground))
      return false;
    final Object this$rightTabUnSelectedBackground = this.getRightTabUnSelectedBackground();
    final Object other$rightTabUnSelectedBackground = other.getRightTabUnSelectedBackground();
    if (this$rightTabUnSelectedBackground == null ? other$rightTabUnSelectedBackground != null : !this$rightTabUnSelectedBackground.equals(other$rightTabUnSelectedBackground))
      return false;
    final Object this$centerTabUnSelectedBackground = this.getCenterTabUnSelectedBackground();
    final Object other$centerTabUnSelectedBackground = other.getCenterTabUnSelectedBackground();
    if (this$centerTabUnSelectedBackground == null ? other$centerTabUnSelectedBackground != null : !this$centerTabUnSelectedBackground.equals(other$centerTabUnSelectedBackground))
      return false;
    if (this.getTextColorRes() != other.getTextColorRes()) return false;
    // Float.compare is used rather than != so that two NaN sizes compare equal and 0.0f differs
    // from -0.0f, matching floatToIntBits in hashCode.
    if (Float.compare(this.getTextSizeRes(), other.getTextSizeRes()) != 0) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each field into result by multiplying by 59 and adding the field's hash, using 43 for
    // a null drawable. With the drawables null, the first two steps give 1*59+43 = 102, then
    // 102*59+43 = 6061. Int overflow simply wraps.
    final int PRIME = 59;
    int result = 1;
    final Object $leftTabSelectedBackground = this.getLeftTabSelectedBackground();
    result = result * PRIME + ($leftTabSelectedBackground == null ? 43 : $leftTabSelectedBackground.hashCode());
    final Object $rightTabSelectedBackground = this.getRightTabSelectedBackground();
    result = result * PRIME + ($rightTabSelectedBackground == null ? 43 : $rightTabSelectedBackground.hashCode());
    final Object $centerTabSelectedBackground = this.getCenterTabSelectedBackground();
    result = result * PRIME + ($centerTabSelectedBackground == null ? 43 : $centerTabSelectedBackground.hashCode());
    final Object $leftTabUnSelectedBackground = this.getLeftTabUnSelectedBackground();
    result = result * PRIME + ($leftTabUnSelectedBackground == null ? 43 : $leftTabUnSelectedBackground.hashCode());
    final Object $rightTabUnSelectedBackground = this.getRightTabUnSelectedBackground();
    result = result * PRIME + ($rightTabUnSelectedBackground == null ? 43 : $rightTabUnSelectedBackground.hashCode());
    final Object $centerTabUnSelectedBackground = this.getCenterTabUnSelectedBackground();
    result = result * PRIME + ($centerTabUnSelectedBackground == null ? 43 : $centerTabUnSelectedBackground.hashCode());
    result = result * PRIME + this.getTextColorRes();
    result = result * PRIME + Float.floatToIntBits(this.getTextSizeRes());
    return result;
  }

  @Override
  public String toString() {
    // The text starts with Config( and lists every field; drawables print through their own
    // toString.
    return "Config(leftTabSelectedBackground=" + this.getLeftTabSelectedBackground() + ", rightTabSelectedBackground=" + this.getRightTabSelectedBackground() + ", centerTabSelectedBackground=" + this.getCenterTabSelectedBackground() + ", leftTabUnSelectedBackground=" + this.getLeftTabUnSelectedBackground() + ", rightTabUnSelectedBackground=" + this.getRightTabUnSelectedBackground() + ", centerTabUnSelectedBackground=" + this.getCenterTabUnSelectedBackground() + ", textColorRes=" + this.getTextColorRes() + ", textSizeRes=" + this.getTextSizeRes() + ")";
  }
}
