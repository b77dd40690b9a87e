/*
 * Gson TypeToken that captures List of MetalNewsData so the element type survives erasure during
 * deserialization. It also holds a reference to a presenter.
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsData;

class MetalNewsTypeToken extends TypeToken<List<MetalNewsData>> {

    final MetalNewsPresenter outer;

    MetalNewsTypeToken(MetalNewsPresenter outer) {
        this.outer = outer;
    }
}
