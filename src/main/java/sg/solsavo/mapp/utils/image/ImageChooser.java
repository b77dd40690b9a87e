/*
 * Lets the user pick an image from the gallery or take one with the camera, crops it in
 * CropActivity, and reports the resulting file URL through listeners. The host drives it: start()
 * checks permissions and opens a chooser. The host must then forward onRequestPermissionsResult
 * and onActivityResult to this same instance, because imagePath, tempFilePath, resultIntent and
 * fromCamera are set in one callback and read in a later one. A chooser result starts the crop,
 * and a crop result turns the cropped file into a URL for the ResultListener. showChooserDialog
 * offers either picking a new image or clearing the current one.
 */
package sg.solsavo.mapp.utils.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.dialog_view_holders.ImageChooserViewHolder;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.custom_views.dialog.AppDialog;
import sg.solsavo.mapp.custom_views.dialog.builder.AlertDialogBuilder;
import sg.solsavo.mapp.custom_views.dialog.builder.ListDialogBuilder;
import sg.solsavo.mapp.mvp.activities.CropActivity;
import sg.solsavo.mapp.utils.DialogHelper;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.UiUtils;

@SuppressWarnings("Convert2MethodRef")
public class ImageChooser {

    /**
     * onActivityResult treats 1008 as the crop result. Any other request code goes through the
     * chooser branch.
     */
    private static final int REQUEST_CAMERA_GALLERY = 1;
    private static final int REQUEST_PERMISSIONS_CAMERA_STORAGE = 2;
    private static final int REQUEST_CROP = 1008;

    private Activity activity;
    private androidx.fragment.app.Fragment fragment;
    private ImageView imageView;

    private boolean cropEnabled = false;
    private int outputWidth = 300;
    private int outputHeight = 300;
    private int aspectX = 1;
    private int aspectY = 1;

    private CropResultListener cropListener;
    private ResultListener resultListener;
    private ClearListener clearListener;

    /**
     * Stored by onActivityResult and read by copyGalleryImage to reopen the picked item's stream.
     */
    private Intent resultIntent;
    /**
     * Always ends with the fixed TempFile.png name from createTempFile, so each pick reuses the
     * same temp file.
     */
    private String tempFilePath;
    /**
     * Set to a fresh random file name by each openChooser call, set to null by clearImage, and
     * passed as the original path to both listeners.
     */
    private String imagePath;
    /**
     * Recorded when the chooser result arrives and read when the crop result arrives, to decide
     * which file holds the cropped image.
     */
    private boolean fromCamera;

    /**
     * When set, startCrop reports the input URI to cropListener and never launches CropActivity.
     */
    private boolean skipCrop;

    private ImageChooser(androidx.fragment.app.Fragment fragment,
                         Activity activity,
                         ImageView imageView,
                         boolean cropEnabled,
                         int outputWidth,
                         int outputHeight,
                         int aspectX,
                         int aspectY,
                         boolean skipCrop,
                         CropResultListener cropListener,
                         ResultListener resultListener,
                         ClearListener clearListener) {
        this.activity = activity;
        this.fragment = fragment;
        this.imageView = imageView;
        this.cropEnabled = cropEnabled;
        this.outputWidth = outputHeight;
        this.outputHeight = outputWidth;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.skipCrop = skipCrop;
        this.cropListener = cropListener;
        this.resultListener = resultListener;
        this.clearListener = clearListener;
    }

    /**
     * The name never changes, so repeated calls return the same path and overwrite the previous
     * temp image.
     */
    private File createTempFile(String extention) {
        String fileName = "TempFile" + "." + extention;

        String root = null;
        boolean hasExtraCache = App.getInstance().getExternalCacheDir() != null;
        if (hasExtraCache) root = App.getInstance().getExternalCacheDir().getAbsolutePath();
        File myDir = new File(root + "/" + fileName);
        return myDir;
    }

    /**
     * Resolves the input URI for the crop and then either reports it (skipCrop) or launches
     * CropActivity to write the cropped image to the path in to. A null from means the gallery
     * item had no readable file path. In that case the picked stream is first copied into
     * imagePath so FileProvider can serve it.
     */
    private void startCrop(String from, String to) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Uri outputUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(to));
        Uri inputUri = null;

        // On API 24 and above, without skipCrop, a file path is exposed through FileProvider as a
        // content URI. Otherwise a plain file URI is used for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !skipCrop) {
            if (from != null) {
                inputUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(from));
            } else {
                copyGalleryImage();
                inputUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(imagePath));
            }
        } else {
            if (from != null) {
                inputUri = Uri.fromFile(new File(from));
            } else {
                copyGalleryImage();
                inputUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(imagePath));
            }
        }

        if (skipCrop) {
            // The listener receives a null bitmap, the input URI as a string, and the current
            // imagePath.
            if(cropListener != null) cropListener.onImageCropped(null, inputUri.toString(), imagePath);
        } else {
            // Grants read and write on both URIs to every activity that resolves the crop intent.
            UriPermissionHelper.grantUriPermissions(cropIntent, activity, outputUri, inputUri);

            cropIntent.setDataAndType(inputUri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", aspectX);
            cropIntent.putExtra("aspectY", aspectY);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

            // Passing the fragment when there is one mirrors openChooser's routing of the chooser
            // launch.
            if (fragment != null) {
                CropActivity.startCrop(fragment, inputUri, to);
            } else {
                CropActivity.startCrop(activity, inputUri, to);
            }
        }
    }

    /**
     * Only shows the generic error dialog, and only when a host activity exists and is not
     * destroyed. The throwable itself is not inspected.
     */
    private void onError(Throwable error) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            DialogHelper.showErrorDialog(getActivity());
        }
    }

    /**
     * Reports the crop URL together with the current imagePath.
     */
    private void notifyResult(String url) {
        if (resultListener != null) {
            resultListener.onImageSelected(url, imagePath);
        }
    }

    /**
     * Returns true only when CAMERA and READ_EXTERNAL_STORAGE are both already granted. Otherwise
     * it requests just the missing ones (on API 23 and above) and returns false, so the chooser
     * opens later from onRequestPermissionsResult. For example, if the camera is granted but
     * storage is not, the request array holds one entry.
     */
    private boolean requestPermissionsIfNeeded() {
        boolean cameraGranted = androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean storageGranted = androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (cameraGranted && storageGranted) return true;

        List<String> permissions = new ArrayList<>();
        if (!cameraGranted) permissions.add(Manifest.permission.CAMERA);
        if (!storageGranted) permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity != null) {
                activity.requestPermissions(permissions.toArray(new String[permissions.size()]),
                        REQUEST_PERMISSIONS_CAMERA_STORAGE);
            } else {
                fragment.requestPermissions(permissions.toArray(new String[permissions.size()]),
                        REQUEST_PERMISSIONS_CAMERA_STORAGE);
            }
        }
        return false;
    }

    private void openChooser() throws Exception {
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");

        // A new random double per call (for example 0.42…) gives each pick its own file name, so a
        // later pick does not overwrite an earlier photo.
        double num = Math.random();

        String imageName = num + ".png";

        boolean hasExtraCache = false;
        String root = "";
        if(App.getInstance().getExternalCacheDir() != null){
            hasExtraCache = true;
            root = App.getInstance().getExternalCacheDir().getAbsolutePath();
        }

        // Without an external cache dir, the path is the bare file name.
        if(hasExtraCache) {
            imagePath = root + "/" + imageName;
        } else imagePath = imageName;

        File file = new File(imagePath);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo directly to this imagePath URI.
        Uri uri = FileProvider.getUriForFile(
                App.getInstance().getBaseContext(),
                App.getInstance().getBaseContext().getApplicationContext().getPackageName() + ".provider",
                file);
        // Grants are computed against whichever activities resolve each intent at this moment:
        // gallery pickers get the capture URI and the temp URI, camera apps get the capture URI.
        UriPermissionHelper.grantUriPermissions(galleryIntent,
                App.getInstance().getBaseContext(),
                uri);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        UriPermissionHelper.grantUriPermissions(galleryIntent,
                App.getInstance().getBaseContext(),
                uri);
        final File fileTemp = createTempFile("png");
        tempFilePath = fileTemp.getAbsolutePath();

        Uri tempFileUri = FileProvider.getUriForFile(
                App.getInstance().getBaseContext(),
                App.getInstance().getBaseContext().getApplicationContext().getPackageName() + ".provider",
                fileTemp);
        UriPermissionHelper.grantUriPermissions(galleryIntent,
                App.getInstance().getBaseContext(),
                tempFileUri);
        UriPermissionHelper.grantUriPermissions(cameraIntent,
                App.getInstance().getBaseContext(),
                uri);

        Intent chooserIntent = Intent.createChooser(galleryIntent,
                App.getInstance().getString(R.string.take_choose_photo));
        // The camera option is offered only when an external cache dir exists. Otherwise the
        // chooser lists gallery pickers only.
        if (hasExtraCache) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        }

        if (activity != null) {
            activity.startActivityForResult(chooserIntent, REQUEST_CAMERA_GALLERY);
        } else {
            // the fragment starts the chooser so that it receives the result
            fragment.startActivityForResult(chooserIntent, REQUEST_CAMERA_GALLERY);
        }
    }

    /**
     * Decodes the picked item from resultIntent's URI and writes it to imagePath as a JPEG at
     * quality 100. Returns false when the stream cannot be opened or the file cannot be written.
     * It also returns true when the resolver returns a null stream, in which case nothing is
     * written.
     */
    private boolean copyGalleryImage() {
        File pictureToCopy = new File(imagePath);
        try {
            InputStream inputStream = activity.getContentResolver().openInputStream(resultIntent.getData());
            if (inputStream != null) {
                Bitmap selectedImage = BitmapFactory.decodeStream(inputStream);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(pictureToCopy);
                    selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Prefers the activity given at build time, falls back to the fragment's host activity, and
     * returns null if neither exists.
     */
    private Activity getActivity() {
        return activity == null ?
                fragment != null ?
                        fragment.getActivity() :
                        null :
                activity;
    }

    /**
     * For an activity-based chooser this is the Application, not the activity. Permission checks
     * and the settings shortcut use it.
     */
    private Context getContext() {
        return activity != null ?
                activity.getApplication() :
                fragment != null ?
                        fragment.getContext() :
                        null;
    }

    /**
     * Defaults are a 300x300 output, a 1:1 aspect ratio and cropping not skipped. forActivity
     * creates a builder without a fragment.
     */
    public static class Builder {
        private Activity activity;
        private androidx.fragment.app.Fragment fragment;
        private ImageView imageView;

        private boolean cropEnabled = false;
        private int outputWidth = 300;
        private int outputHeight = 300;
        private int aspectX = 1;
        private int aspectY = 1;

        private boolean skipCrop = false;

        private CropResultListener cropListener;
        private ResultListener resultListener;
        private ClearListener clearListener;

        private Builder(
                Activity activity,
                androidx.fragment.app.Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public static Builder forActivity(Activity activity) {
            return new Builder(activity, null);
        }

        public Builder setResultListener(ResultListener listener) {
            this.resultListener = listener;
            return this;
        }

        public Builder setCropListener(CropResultListener listener) {
            this.cropListener = listener;
            return this;
        }

        public Builder setClearListener(ClearListener listener) {
            this.clearListener = listener;
            return this;
        }

        public Builder setCropEnabled(boolean enabled) {
            this.cropEnabled = enabled;
            return this;
        }

        /**
         * Copies the builder's current settings into a new chooser, so later setter calls do not
         * affect instances already built.
         */
        public ImageChooser build() {
            return new ImageChooser(
                    fragment,
                    activity,
                    imageView,
                    cropEnabled,
                    outputHeight,
                    outputWidth,
                    aspectX,
                    aspectY,
                    skipCrop,
                    cropListener,
                    resultListener,
                    clearListener);
        }

        /**
         * Makes startCrop hand the picked image straight to cropListener instead of opening
         * CropActivity.
         */
        public Builder disableCrop() {
            this.skipCrop = true;
            return this;
        }
    }

    /**
     * Opens the chooser at once only when permissions are already held. Any exception from opening
     * it is routed to onError.
     */
    public void start() {
        if (ensurePermissions()) {
            SafeExecutor.runWithErrorHandler(() -> {
                openChooser();
            }, error -> onError(error));
        }
    }

    /**
     * A single denied entry shows the settings dialog and stops. An empty grantResults array, as
     * when the request is cancelled, passes the loop and opens the chooser.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CAMERA_STORAGE: {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showSettingsDialog();
                        return;
                    }
                }

                SafeExecutor.runWithErrorHandler(() -> openChooser(), error -> onError(error));
            }
        }
    }

    /**
     * Returns true when the result was consumed. Every result except a successful crop overwrites
     * resultIntent, including cancelled ones and ones with unrelated request codes.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;

        if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            File tempFile = new File(tempFilePath);
            String url = "";
            // Camera images are cropped into the temp file, gallery images into imagePath; a camera
            // crop is moved onto the shot's own imagePath, so each picture keeps its own file.
            if (fromCamera) {
                File ogFile = new File(imagePath);
                tempFile.renameTo(ogFile);
                url = Uri.fromFile(ogFile).toString();
            } else {
                tempFile.delete();
                url = "file://" + imagePath;
            }

            notifyResult(url);

            handled = true;
        } else {
            resultIntent = data;
            if (requestCode == REQUEST_CAMERA_GALLERY && resultCode == Activity.RESULT_OK) {
                String from = null;
                String to;
                // The capture intent writes to imagePath rather than returning a data URI, so a
                // result without one is treated as a camera shot.
                if (data != null && data.getData() != null) {
                    fromCamera = false;
                    Uri selectedUri = data.getData();

                    // The MediaStore DATA column gives a file path. If the cursor is null, the
                    // URI's own path is used. If the row or column is missing, from stays null and
                    // startCrop copies the stream instead.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = App.getInstance()
                            .getContentResolver()
                            .query(selectedUri, filePathColumn, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) from = cursor.getString(columnIndex);
                        cursor.close();
                    } else {
                        from = selectedUri.getPath();
                    }

                    // A gallery image is cropped into imagePath, and a camera shot is cropped from
                    // imagePath into the temp file.
                    to = imagePath;
                } else {
                    fromCamera = true;
                    from = imagePath;
                    to = tempFilePath;
                }

                startCrop(from, to);
                handled = true;
            }
        }
        return handled;
    }

    private boolean ensurePermissions() {
        return requestPermissionsIfNeeded();
    }

    /**
     * Shown after a denied permission. The positive button opens this app's system settings page.
     */
    private void showSettingsDialog() {
        final AlertDialogBuilder dialog = AppDialog.simpleBuilder();
        dialog.setPositiveButtonRes(R.string.go_to_settings);
        dialog.setNegativeButtonRes(R.string.cancel);
        dialog.setMessageRes(R.string.grat_permission_from_settings);
        dialog.setPositiveButton((press, which) -> {
            press.cancel();
            UiUtils.openAppSettings(getContext());
        });
        dialog.build(getActivity());
    }

    public interface ResultListener {
        void onImageSelected(String imagePath, String originalPath);
    }

    public interface CropResultListener {
        void onImageCropped(Bitmap bitmap, String imagePath, String originalPath);
    }

    public interface ClearListener {
        void onCleared();
    }

    private void notifyCleared() {
        if (clearListener != null) {
            clearListener.onCleared();
        }
    }

    /**
     * Does nothing when no context is available. Row 0 starts picking, row 1 clears the image, and
     * any other row is ignored.
     */
    public void showChooserDialog() {
        if (getContext() != null) {
            final String[] stringArray =
                    getContext().getResources().getStringArray(R.array.image_chooser_edit_remove);

            final ListDialogBuilder dialog = AppDialog.listBuilder();
            dialog.setItemLayoutRes(R.layout.chooser_dialog_row);
            dialog.setItems(stringArray);
            dialog.setViewHolderFactory(view -> new ImageChooserViewHolder(
                    view,
                    stringArray.length,
                    (text, selectedIndex) -> {
                        switch (selectedIndex) {
                            case 0:
                                start();
                                break;
                            case 1:
                                clearImage();
                                break;
                        }
                    }));
            dialog.setListCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListTitleRes(R.string.choose_action);
            dialog.build(activity);
        }
    }

    /**
     * Clears the view and the stored path before telling the clear listener.
     */
    private void clearImage() {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        imagePath = null;
        notifyCleared();
    }

}
