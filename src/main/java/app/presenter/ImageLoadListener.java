/*
 * Glide listener for ImageSavePresenter's image loads. On success or failure it hides the
 * presenter's loading indicator and notifies the view through runOnUiThread. Both methods return
 * false, so Glide still applies the resource or error to its target itself.
 */
package app.presenter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import trade.views.ActionView;

class ImageLoadListener implements RequestListener<String,Bitmap> {

    final ImageSavePresenter presenter;

    ImageLoadListener(ImageSavePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        presenter.runOnUiThread((view) -> {
            presenter.view.hideLoading();
            view.onImageLoaded();
        });
        // hideLoading is called here directly and again inside the UI-thread callback above.
        presenter.view.hideLoading();
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        presenter.view.hideLoading();
        presenter.runOnUiThread(ActionView::onImageFailed);
        return false;
    }
}
