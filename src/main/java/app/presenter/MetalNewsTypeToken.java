package app.presenter;

import c.c.c.b.a_2;

import java.util.List;

import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsData;

/**
 * Typed token for List of MetalNewsData, bound to its presenter.
 */
class MetalNewsTypeToken extends a_2<List<MetalNewsData>> {

    final MetalNewsPresenter outer;

    MetalNewsTypeToken(MetalNewsPresenter outer) {
        this.outer = outer;
    }
}
