/*
 * Loads a remote image into an ImageView with Glide and writes a bitmap to a PNG file on a
 * background thread, reporting each outcome to the view. The ApiCallback passed to addSubscription
 * drives the loading indicator. loadImage and saveBitmap call it at once, so it must be set before
 * either runs. onDestroy quits the background thread.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.utils.BackgroundThread;
import sg.solsavo.mapp.utils.SafeExecutor;
import trade.views.ActionView;

public class ImageSavePresenter extends BasePresenter<ActionView> {

    /**
     * Worker that runs the file write, quit in onDestroy.
     */
    private BackgroundThread handlerThread;

    ApiCallback view;


    public ImageSavePresenter(BackgroundThread handlerThread) {
        this.handlerThread = handlerThread;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
       view.showLoading();
        BitmapRequestBuilder<String, Bitmap> requestBuilder = Glide.with(context)
                .load(url).asBitmap();
        // Glide first shows a copy at 80% of the full size while the full image loads.
        requestBuilder.thumbnail(0.8f);
        requestBuilder.listener(new ImageLoadListener(this));
        requestBuilder.into(imageView);

    }

    public void saveBitmap(String name, Bitmap bitmap) {
        // A null bitmap returns at once, without showing the loading indicator.
        if (bitmap == null) return;
        view.showLoading();
        // The write runs through handlerThread.compute. Its boolean result goes to the second
        // lambda, and the third lambda also reports the save as failed.
        handlerThread.compute(() -> {
                    FileOutputStream outStream = null;
                    File imageFile = new File(name);
                    try {
                        outStream = new FileOutputStream(imageFile);
                        // PNG is lossless, so Android ignores the quality value of 88.
                        return bitmap.compress(Bitmap.CompressFormat.PNG, 88, outStream);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // A path that cannot be opened yields false, so the view gets
                        // onSaveFailed.
                        return false;
                    } finally {
                        // The stream is closed whether or not compress succeeds, and it stays null
                        // if opening it failed.
                        SafeExecutor.acceptIfNonNull(outStream, FileOutputStream::close);
                    }
                },
                (result) -> {
                    // In every branch the indicator is hidden before the view callback is posted.
                    if (result) {
                        view.hideLoading();
                        runOnUiThread(ActionView::onSaveSuccess);
                    } else {
                        view.hideLoading();
                        runOnUiThread(ActionView::onSaveFailed);
                    }
                }, () -> {
                    view.hideLoading();
                    runOnUiThread(ActionView::onSaveFailed);
                });
    }

    public void addSubscription(ApiCallback view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SafeExecutor.acceptIfNonNull(handlerThread, HandlerThread::quit);
    }
}
