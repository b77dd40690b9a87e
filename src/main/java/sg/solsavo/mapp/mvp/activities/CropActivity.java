/*
 * Shows the image from the intent's data URI. On done it writes the image's largest centred square
 * as a JPEG at quality 90 to the output path from the extras, then returns RESULT_OK. startCrop is
 * the entry point: it puts the URI, the path and a read grant into the intent and starts for
 * REQUEST_CROP. If the image cannot be decoded, an error dialog appears and done does nothing. A
 * failed write shows the dialog and leaves the screen open without a result.
 */
package sg.solsavo.mapp.mvp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.InputStream;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.DialogHelper;

/**
 * Crops a picked image to a centred square and writes it as a JPEG to the given path; the result
 * (RESULT_OK, request 1008) goes back to the ImageChooser of the screen or fragment that started
 * it. Closing the screen leaves the output untouched.
 */
public class CropActivity extends AppCompatActivity {

    /** The request code ImageChooser waits for. */
    static final int REQUEST_CROP = 1008;

    /**
     * Extra holding the file path the crop is written to.
     */
    private static final String OUTPUT_PATH_KEY = "CROP_OUTPUT_PATH_KEY";

    private Bitmap image;

    public static void startCrop(Fragment fragment, Uri input, String outputPath) {
        fragment.startActivityForResult(intent(fragment.getContext(), input, outputPath), REQUEST_CROP);
    }

    public static void startCrop(Activity activity, Uri input, String outputPath) {
        activity.startActivityForResult(intent(activity, input, outputPath), REQUEST_CROP);
    }

    private static Intent intent(Context context, Uri input, String outputPath) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.setData(input);
        intent.putExtra(OUTPUT_PATH_KEY, outputPath);
        // The read grant lets this screen open a content URI handed over by the caller.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        AppToolbar tb = findViewById(R.id.crop_tb);
        tb.getToolbarBuilder()
                .setNavigationIcon(R.drawable.ic_close)
                .setNavigationIconClickListener(v -> finish())
                .setNavigationMenuIcon(R.drawable.ic_done)
                .setNavigationMenuIconClickListener(v -> crop());

        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            // decodeStream returns null for data it cannot decode. That case and any thrown error
            // both leave image null.
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            CrashReporter.ignoreException(e);
        }
        if (image == null) {
            DialogHelper.showErrorDialog(this);
            return;
        }
        ((ImageView) findViewById(R.id.crop_iv)).setImageBitmap(image);
    }

    /**
     * The largest centred square of the image.
     */
    static Bitmap centreSquare(Bitmap source) {
        // Example: 400 by 300 gives side 300 and offsets 50 and 0, so the square is cut from x 50
        // to 350 at full height.
        int side = Math.min(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
    }

    private void crop() {
        // Nothing was loaded, so nothing is written.
        if (image == null) return;
        try (FileOutputStream out = new FileOutputStream(getIntent().getStringExtra(OUTPUT_PATH_KEY))) {
            // compress returns false when it could not write. That is turned into the same error
            // path as a thrown exception.
            if (!centreSquare(image).compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new java.io.IOException("The crop was not written");
            }
        } catch (Exception e) {
            CrashReporter.ignoreException(e);
            DialogHelper.showErrorDialog(this);
            return;
        }
        // Reached only after a complete write.
        setResult(RESULT_OK);
        finish();
    }
}
