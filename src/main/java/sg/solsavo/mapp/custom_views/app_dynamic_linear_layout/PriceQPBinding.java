/*
 * Shows the quality-period section only while the price section is on its premium or free-text
 * tab, and hides it on any other tab. The constructor registers the tab listener, and `bind` does
 * not keep the instance, so only that listener keeps it reachable.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import android.view.View;

import sg.solsavo.mapp.custom_views.new_trade_views.QPeriodSectionLayout;

public class PriceQPBinding {

  private PriceSectionView priceSectionView;
  private QPeriodSectionLayout qPeriodSectionLayout;

  public PriceQPBinding(PriceSectionView priceSectionView, QPeriodSectionLayout qPeriodSectionLayout) {
    this.priceSectionView = priceSectionView;
    this.qPeriodSectionLayout = qPeriodSectionLayout;
    init();
  }

  private void init() {
    priceSectionView.setTabChangedListener(tab -> {
      if (tab == PriceSectionView.POSITION_PREMIUM || tab == PriceSectionView.POSITION_FREE_TEXT) {
        qPeriodSectionLayout.setVisibility(View.VISIBLE);
      } else {
        qPeriodSectionLayout.setVisibility(View.GONE);
      }
    });
  }

  public static void bind(PriceSectionView priceSectionView, QPeriodSectionLayout qPeriodSectionLayout) {
    new PriceQPBinding(priceSectionView, qPeriodSectionLayout);
  }
}
