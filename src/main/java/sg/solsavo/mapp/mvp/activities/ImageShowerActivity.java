package sg.solsavo.mapp.mvp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import app.presenter.ImageSavePresenter;
import trade.views.ActionView;
import ui.imageviewer.adapter.ImageViewerAdapter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.utils.BackgroundThread;
import sg.solsavo.mapp.utils.FileTypes;
import sg.solsavo.mapp.utils.ToastHelper;
import sg.solsavo.mapp.utils.image.ImageLoader;

/**
 * Full-screen pager over a template's images, one page each, starting at the tapped one. A tap
 * outside an image closes the screen; the toolbar's save icon stores the shown image as a PNG in
 * the app's pictures folder.
 */
public class ImageShowerActivity extends BaseActivity<ActionView, ImageSavePresenter> implements ActionView {

    private static final String PATHS_KEY = "IMAGE_SHOWER_PATHS_KEY";
    private static final String POSITION_KEY = "IMAGE_SHOWER_POSITION_KEY";

    RecyclerView rv;

    private ImageView saveIv;
    private String[] paths;
    private boolean savePending;

    /**
     * paths are local files or server paths, as the template's pictures hold them.
     */
    public static void start(Context context, int position, String... paths) {
        Intent intent = new Intent(context, ImageShowerActivity.class);
        intent.putExtra(PATHS_KEY, paths);
        intent.putExtra(POSITION_KEY, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_image_shower);
        saveIv = findViewById(R.id.image_shower_save_iv);
        // The presenter's work is reported back to this screen through the subscription.
        presenter.addSubscription(new ActivityApiView(this));

        AppToolbar tb = findViewById(R.id.image_shower_tb);
        tb.getToolbarBuilder()
                .setNavigationIcon(R.drawable.ic_close)
                .setNavigationIconClickListener(v -> finish())
                .setNavigationMenuIcon(R.drawable.ic_save)
                .setNavigationMenuIconClickListener(v -> saveShownImage());

        paths = getIntent().getStringArrayExtra(PATHS_KEY);
        // Without paths the pager is empty, and saving stops at the bounds check.
        if (paths == null) paths = new String[0];
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Swipes settle on whole pages, one image at a time.
        new PagerSnapHelper().attachToRecyclerView(rv);
        // The adapter's outside tap closes the screen.
        rv.setAdapter(new ImageViewerAdapter(this, this::finish, paths));
        rv.scrollToPosition(getIntent().getIntExtra(POSITION_KEY, 0));
    }

    int getShownPosition() {
        // Returns -1 (RecyclerView.NO_POSITION) when nothing is laid out. saveShownImage checks
        // for that.
        return ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Loads the shown image at full size into an invisible view; onImageLoaded writes it out.
     */
    private void saveShownImage() {
        int position = getShownPosition();
        if (position < 0 || position >= paths.length) return;
        String path = paths[position];
        // A path that exists as a local file is loaded as it is. Anything else is treated as a
        // server path and turned into its URL.
        String url = FileTypes.fileExists(path) ? path : ImageLoader.buildUrl(path).toStringUrl();
        // Set before the load starts, so the load's callbacks know a save is wanted.
        savePending = true;
        presenter.loadImage(this, url, saveIv);
    }

    private File saveFile() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // External storage can be unavailable. The file then goes to internal storage.
        if (dir == null) dir = getFilesDir();
        dir.mkdirs();
        // Named by the time of saving, e.g. "template_" followed by the milliseconds and ".png".
        return new File(dir, "template_" + System.currentTimeMillis() + ".png");
    }

    /** BEGIN ActionView */

    /**
     * Called once the load ends, and again for its thumbnail; the listener runs before the
     * bitmap is set on the view, so it is read a moment later, and saved once.
     */
    @Override
    public void onImageLoaded() {
        saveIv.post(this::saveLoadedImage);
    }

    private void saveLoadedImage() {
        // savePending is cleared only once a bitmap is found. A call with no bitmap on the view
        // leaves the save waiting for the next callback.
        if (!savePending) return;
        Drawable drawable = saveIv.getDrawable();
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        if (bitmap == null) return;
        savePending = false;
        presenter.saveBitmap(saveFile().getAbsolutePath(), bitmap);
    }

    @Override
    public void onImageFailed() {
        // A failed load cancels the save and shows the failure message.
        savePending = false;
        onSaveFailed();
    }

    @Override
    public void onSaveSuccess() {
        ToastHelper.getInstance().show(R.string.image_saved, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSaveFailed() {
        ToastHelper.getInstance().show(R.string.image_save_failed, Toast.LENGTH_SHORT);
    }

    /** END ActionView */

    @Override
    public ImageSavePresenter createPresenter() {
        // Saving runs on its own background thread, off the main thread.
        return new ImageSavePresenter(new BackgroundThread("ImageSave"));
    }
}
