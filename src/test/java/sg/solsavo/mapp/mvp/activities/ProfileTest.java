/*
 * Runs the profile flows end to end under Robolectric. Each test signs in through the Fixture
 * rule, clicks real views to open screens and follows the activities they start. It then checks
 * the outcome twice: on screen, and by calling the backend API with a freshly issued token. The
 * picture tests write a small PNG to disk and drive the upload job by its pending JobInfo. The
 * password test goes through the change-password screen, and the blocked-users test goes through
 * the blocked-users list. The small helpers at the bottom click toolbar icons, type into fields
 * and open the picture chooser.
 */
package sg.solsavo.mapp.mvp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.solsavo.mapp.testing.Fixture.ANNA;
import static sg.solsavo.mapp.testing.Fixture.ANNA_PW;
import static sg.solsavo.mapp.testing.Fixture.BEN;
import static sg.solsavo.mapp.testing.Fixture.BEN_PW;
import static sg.solsavo.mapp.testing.Fixture.showsText;
import static sg.solsavo.mapp.testing.Fixture.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.job_services.ProfileImageUploadService;
import sg.solsavo.mapp.testing.Fixture;
import sg.solsavo.mapp.utils.cache.PersistentStore;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.credentials.CredentialStore;

/**
 * From the profile menu's header: edit profile, its picture picked and cropped, the picture
 * upload job and the picture shown, change password and blocked users, as Anna, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The new password must differ from ANNA_PW, because the test waits until the stored password
     * equals this value and then asks the backend for a token with it.
     */
    private static final String NEW_PASSWORD = "Copper#2026";

    /**
     * A JUnit rule field must be public, so the fixture's setup and teardown run around every
     * test.
     */
    @Rule
    public final Fixture fx = new Fixture();
    /**
     * openEditProfile sets this field. The first test later uses it to pick up the intent that
     * main started for a result, and to hand the edit screen's result back to main.
     */
    private MainActivity main;

    /** From the start: the profile tab's header opens edit profile once the details are loaded. */
    private EditProfileActivity openEditProfile() throws Exception {
        main = fx.startApp(ANNA, ANNA_PW);
        Fixture.openTab(main, "profile_tab");
        main.findViewById(R.id.header_hamburger_tab_edit_iv).performClick();
        EditProfileActivity screen = fx.follow(EditProfileActivity.class);
        // The title field showing the loaded value is the sign that the user details have arrived.
        // contentEquals compares the Editable directly, with no toString call.
        waitFor("details", () -> "Head of Trading".contentEquals(((EditText) screen.findViewById(R.id.activity_edit_profile_title_et)).getText()));
        return screen;
    }

    /**
     * On these screens the toolbar's navigation menu icon is the action button: save, submit or
     * crop. The id must belong to an AppToolbar, or the cast fails.
     */
    private static View toolbarIcon(android.app.Activity screen, int toolbarId) {
        return ((AppToolbar) screen.findViewById(toolbarId)).getToolbarViews().getNavigationMenuIcon();
    }

    @Test
    public void editedDetailsAreSavedAndTheTitleGoesToTheMenuHeader() throws Exception {
        EditProfileActivity screen = openEditProfile();
        // The intent is taken before the save because receiveResult needs this same intent to
        // route the result back to main. Reading it also takes it off the shadow's queue.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        ((EditText) screen.findViewById(R.id.activity_edit_profile_title_et)).setText("Copper desk");
        ((EditText) screen.findViewById(R.id.activity_edit_profile_mobile_phone_et)).setText("+65 8000 2222");
        toolbarIcon(screen, R.id.activity_edit_profile_tb).performClick();
        // Clicking the toolbar icon sends the save, and the screen finishing marks that the save
        // is done.
        waitFor("saved", screen::isFinishing);

        JsonObject details = fx.api(fx.token(ANNA, ANNA_PW), "getUserDetails", null).getAsJsonObject();
        assertEquals("Copper desk", details.get("title").getAsString());
        assertEquals("+65 8000 2222", details.get("mobilePhone").getAsString());
        // The landline field was not edited and still holds its fixture value. This shows that
        // only the two changed fields were sent.
        assertEquals("+65 6123 4567", details.get("landlinePhone").getAsString());
        // The result reaches the menu header as handleResult reads it.
        shadowOf(main).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(showsText(main.findViewById(R.id.header_hamburger_tab_position), "Copper desk"));
    }

    @Test
    public void pictureUploadsAsJob102AndASaveCanRemoveIt() throws Exception {
        fx.loginApp(ANNA, ANNA_PW);
        File picture = new File(App.getInstance().getCacheDir(), "me.png");
        writePicture(new FileOutputStream(picture));
        // This maps the png extension to a MIME type in Robolectric's map, so the upload can work
        // out the file's type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        ProfileImageUploadService.schedule("file://" + picture.getAbsolutePath());

        JobScheduler scheduler = (JobScheduler) App.getInstance().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // 102 is the job id that schedule uses. A null here would mean nothing was queued.
        JobInfo job = scheduler.getPendingJob(102);
        assertNotNull(job);
        ProfileImageUploadService service = Robolectric.buildService(ProfileImageUploadService.class).create().get();
        // The JobParameters carry the pending job's own extras, so the service reads the same
        // picture path. A true return means the work goes on in the background, which is why the
        // test then waits for jobFinished.
        assertTrue(service.onStartJob(new JobParameters(null, null, 102, job.getExtras(), null, null, 0,
                false, false, false, null, null, null)));
        waitFor("success broadcast", () -> shadowOf(service).getIsJobFinished());
        List<Intent> broadcasts = shadowOf(App.getInstance()).getBroadcastIntents();
        // The job's outcome is taken from the newest broadcast sent by the application.
        Intent success = broadcasts.get(broadcasts.size() - 1);
        assertEquals("PROFILE_IMAGE_UPLOAD_BROADCAST", success.getAction());
        assertTrue(success.getBooleanExtra("PROFILE_IMAGE_UPLOAD_SUCCESS_KEY", false));
        String anna = fx.token(ANNA, ANNA_PW);
        assertTrue(fx.api(anna, "getUserDetails", null).getAsJsonObject().has("picture"));
        // The stored picture shows in the profile tab's header, in place of the placeholder.
        main = fx.startWithSession(ANNA, ANNA_PW);
        Fixture.openTab(main, "profile_tab");
        ImageView header = main.findViewById(R.id.header_hamburger_tab_pic_iv);
        waitFor("picture shown", () -> header.getDrawable() != null
                && shadowOf(header.getDrawable()).getCreatedFromResId() != R.drawable.ic_placeholder_user);
        // The user is stored with the picture on disk too, as a start after the process ended reads it.
        ReflectionHelpers.setStaticField(PersistentStore.class, "instance", null);
        assertNotNull(UserCache.getUser().picture.file);

        // "Remove picture" is sent with the next save.
        fx.api(anna, "updateUserDetails", "{\"title\":\"Head of Trading\",\"IsProfilePictureRemoved\":true}");
        assertFalse(fx.api(anna, "getUserDetails", null).getAsJsonObject().has("picture"));
    }

    @Test
    public void mediaStorePickAndCameraShotGoToTheCropAndTheCroppedShotIsUploaded() throws Exception {
        // Both permissions are granted up front, so the change-picture flow does not stop to ask
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        EditProfileActivity screen = openEditProfile();
        // A gallery pick from the media store, whose file lies under external storage, opens the crop.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The insert gives a real media-store Uri, which becomes the data of the gallery pick's
        // result.
        Uri media = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(screen).receiveResult(choosePicture(screen), Activity.RESULT_OK, new Intent().setData(media));
        assertEquals(CropActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The camera writes its shot where the chooser asked; the crop's output is what is uploaded.
        Intent chooser = choosePicture(screen);
        // The chooser's first initial intent is taken as the camera one. Its EXTRA_OUTPUT Uri
        // names the file the shot goes to.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The shot file is written in the external cache directory under the Uri's last path
        // segment, where the test expects the screen to look for it.
        File shotFile = new File(screen.getExternalCacheDir(), shot.getLastPathSegment());
        writePicture(new FileOutputStream(shotFile));
        // Null data in the result is what sends the screen down the camera path rather than the
        // gallery path.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null);
        CropActivity crop = fx.follow(CropActivity.class);
        Intent cropping = shadowOf(screen).getNextStartedActivityForResult().intent;
        toolbarIcon(crop, R.id.crop_tb).performClick();
        // This reads the crop's output file after its toolbar click, so the bytes can later be
        // compared with what is uploaded.
        byte[] cropped = Files.readAllBytes(new File(cropping.getStringExtra("CROP_OUTPUT_PATH_KEY")).toPath());
        shadowOf(screen).receiveResult(cropping, shadowOf(crop).getResultCode(), null);
        toolbarIcon(screen, R.id.activity_edit_profile_tb).performClick();
        waitFor("saved", screen::isFinishing);
        // The crop takes the shot's own file, which is uploaded.
        JobInfo upload = ((JobScheduler) App.getInstance().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(102);
        assertEquals(Uri.fromFile(shotFile).toString(), upload.getExtras().getString("PROFILE_IMAGE_PATH_KEY"));
        // Equal bytes show that the crop wrote its output over the shot file, which is the file
        // queued for upload.
        assertArrayEquals(cropped, Files.readAllBytes(shotFile.toPath()));
    }

    /** Change picture, then the dialog's first choice; returns the picture chooser it starts. */
    private static Intent choosePicture(EditProfileActivity screen) throws InterruptedException {
        screen.findViewById(R.id.activity_edit_profile_change_picture_tv).performClick();
        // The lambda retries until the dialog exists and the tap on its "Change photo" text
        // succeeds.
        waitFor("picture dialog", () -> Fixture.dialog(screen) != null && Fixture.tapText(Fixture.dialog(screen), "Change photo"));
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private static void writePicture(OutputStream out) throws Exception {
        try (OutputStream o = out) {
            // A 40×20 ARGB bitmap is saved as PNG. PNG is lossless, so the quality value of 100
            // has no effect.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    @Test
    public void changedPasswordIsStoredAndLogsIn() throws Exception {
        EditProfileActivity profile = openEditProfile();
        // The current password is stored first, so the later check that it is unchanged after the
        // refused submit means something.
        CredentialStore.savePasswordAction(ANNA_PW).run();
        profile.findViewById(R.id.activity_edit_profile_change_password_tv).performClick();
        ChangePasswordActivity screen = fx.follow(ChangePasswordActivity.class);
        View submit = toolbarIcon(screen, R.id.activity_change_password_tb);
        type(screen, R.id.activity_change_password_current_et, ANNA_PW);
        type(screen, R.id.activity_change_password_new_et, NEW_PASSWORD);
        // The confirmation must match before the change can be sent.
        EditText confirm = type(screen, R.id.activity_change_password_confirm_et, NEW_PASSWORD + "x");
        submit.performClick();
        // The mismatched confirmation shows as an error on the field, and the stored password
        // stays as it was.
        assertNotNull(confirm.getError());
        assertEquals(ANNA_PW, CredentialStore.getPassword());

        type(screen, R.id.activity_change_password_confirm_et, NEW_PASSWORD);
        submit.performClick();
        waitFor("new password stored", () -> NEW_PASSWORD.equals(CredentialStore.getPassword()));
        // A token issued for the new password proves the backend accepted the change.
        assertNotNull(fx.token(ANNA, NEW_PASSWORD));
    }

    @Test
    public void blockedUsersAreListedFromTheProfile() throws Exception {
        // Anna blocks Ben's request to be invited to her offer.
        String anna = fx.token(ANNA, ANNA_PW);
        long offerId = fx.createOffer(anna, "Copper", 1, 1002);
        long requestId = fx.askToBeInvited(fx.token(BEN, BEN_PW), offerId);
        // The invitation request is blocked through the API, before any screen is opened.
        fx.api(anna, "blockInvitation/" + requestId, null);

        EditProfileActivity profile = openEditProfile();
        View link = profile.findViewById(R.id.activity_edit_profile_blocked_users_tv);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        BlockedUsersActivity screen = fx.follow(BlockedUsersActivity.class);
        // The adapter field is read directly. One displayed item means the first page has loaded.
        waitFor("first page", () -> screen.adapter.getDisplayedItems().size() == 1);
        assertEquals("Ben Keller", screen.adapter.getDisplayedItems().get(0).getFullName());
        // After the page loads, the progress view is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.activity_blocked_users_progress).getVisibility());
    }

    /**
     * The field is returned so the caller can check it afterwards, as the password test does with
     * its error.
     */
    private static EditText type(android.app.Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        return field;
    }
}
