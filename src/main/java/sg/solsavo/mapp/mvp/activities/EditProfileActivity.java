/*
 * Loads the user's profile through the presenter into the form and saves it back only when
 * something changed. Until showProfile has run, loadedDetails is null and the save icon is hidden.
 * A picture picked or cleared through ImageChooser is only recorded in picturePath and
 * pictureRemoved. The upload is scheduled in onProfileUpdated, after the details request
 * succeeded. The result goes back as a Parcels-wrapped ProfileResultData under EXTRA_RESULT, and
 * handleResult checks the request code from start before unwrapping it.
 */
package sg.solsavo.mapp.mvp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.parceler.Parcels;

import app.presenter.EditProfilePresenter;
import trade.views.ProfileEditView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.edit_profile.ProfileResultData;
import sg.solsavo.mapp.pojos.edit_profile.UserProfile;
import sg.solsavo.mapp.pojos.edit_profile.UserUpdateBody;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;
import sg.solsavo.mapp.utils.functional.ops.consumers.ValueConsumer;
import sg.solsavo.mapp.utils.image.ImageLoader;
import sg.solsavo.mapp.utils.image.ImageChooser;

/**
 * Edit profile, opened from the profile menu's header: the details come from the server, the
 * phones, title, LinkedIn and the e-mail preference can be changed, and the picture chosen (and
 * cropped) or removed. Saving sends the details, then schedules the upload of a new picture and
 * hands the picture, its removal and the title back to the header (handleResult). The screen also
 * leads to the password change and, when the company has blocked users, to their list.
 */
public class EditProfileActivity extends BaseApiActivity<ProfileEditView, EditProfilePresenter>
        implements ProfileEditView {

    /**
     * Shared by start and handleResult; both must use it for a result to reach the callback.
     */
    private static final int REQUEST_EDIT_PROFILE = 1301;
    private static final String EXTRA_RESULT = "sg.solsavo.mapp.mvp.activities.EditProfileActivity_result";

    AppToolbar tb;
    ImageView pictureIv;
    TextView nameTv;
    TextView companyTv;
    TextView emailTv;
    EditText titleEt;
    EditText mobilePhoneEt;
    EditText landlinePhoneEt;
    EditText linkedinEt;
    CheckBox receiveEmailCb;
    View blockedUsersTv;

    private ImageChooser imageChooser;
    /**
     * The details as loaded, to tell whether anything changed; null until they arrive.
     */
    private UserUpdateBody loadedDetails;
    /**
     * The picture chosen on this screen (a file URL), uploaded once the details are saved.
     */
    private String picturePath;
    /**
     * True once the picture is cleared and until a new one is picked; it is sent in the update
     * body.
     */
    private boolean pictureRemoved;

    /**
     * Started for a result that comes back to the fragment's onActivityResult.
     */
    public static void start(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), EditProfileActivity.class),
                REQUEST_EDIT_PROFILE);
    }

    /**
     * Hands a saved profile's result to the callback; results of other requests, and a screen left
     * without saving, are ignored.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data, ValueConsumer<ProfileResultData> callback) {
        // Any mismatch returns quietly, so a caller can pass every result through here.
        if (requestCode != REQUEST_EDIT_PROFILE || resultCode != Activity.RESULT_OK || data == null
                || !data.hasExtra(EXTRA_RESULT)) {
            return;
        }
        // The extra holds a Parcels-wrapped object, so it is unwrapped rather than cast.
        ProfileResultData result = Parcels.unwrap(data.getParcelableExtra(EXTRA_RESULT));
        if (result != null) {
            callback.apply(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        bindViews();

        tb.getToolbarBuilder().setNavigationIconClickListener(view -> finish());
        tb.getToolbarBuilder().setNavigationMenuIconClickListener(view -> saveProfile());
        // Nothing can be saved before the details have arrived.
        tb.getToolbarViews().getNavigationMenuIcon().setVisibility(View.GONE);

        imageChooser = ImageChooser.Builder.forActivity(this)
                .setCropEnabled(true)
                .setResultListener((imagePath, originalPath) -> onPictureChosen(imagePath))
                .setClearListener(this::onPictureRemoved)
                .build();
        pictureIv.setOnClickListener(view -> imageChooser.showChooserDialog());
        findViewById(R.id.activity_edit_profile_change_picture_tv).setOnClickListener(view -> imageChooser.showChooserDialog());
        findViewById(R.id.activity_edit_profile_change_password_tv).setOnClickListener(view -> ChangePasswordActivity.start(this));
        blockedUsersTv.setOnClickListener(view -> BlockedUsersActivity.start(this));

        User user = UserCache.getUser();
        // The cached user decides whether the blocked-users link shows; with no cached user it
        // stays hidden.
        blockedUsersTv.setVisibility(user != null && user.shouldShowBlockedUsers() ? View.VISIBLE : View.GONE);

        // The answer arrives in showProfile, which also enables saving.
        presenter.loadProfile();
    }

    private void bindViews() {
        tb = findViewById(R.id.activity_edit_profile_tb);
        pictureIv = findViewById(R.id.activity_edit_profile_picture_iv);
        nameTv = findViewById(R.id.activity_edit_profile_name_tv);
        companyTv = findViewById(R.id.activity_edit_profile_company_tv);
        emailTv = findViewById(R.id.activity_edit_profile_email_tv);
        titleEt = findViewById(R.id.activity_edit_profile_title_et);
        mobilePhoneEt = findViewById(R.id.activity_edit_profile_mobile_phone_et);
        landlinePhoneEt = findViewById(R.id.activity_edit_profile_landline_phone_et);
        linkedinEt = findViewById(R.id.activity_edit_profile_linkedin_et);
        receiveEmailCb = findViewById(R.id.activity_edit_profile_receive_email_cb);
        blockedUsersTv = findViewById(R.id.activity_edit_profile_blocked_users_tv);
    }

    private void onPictureChosen(String imagePath) {
        picturePath = imagePath;
        // A new pick cancels an earlier removal.
        pictureRemoved = false;
        ImageLoader.loadImage(imagePath, pictureIv);
    }

    private void onPictureRemoved() {
        // Removal drops any picture picked earlier on this screen.
        picturePath = null;
        pictureRemoved = true;
        pictureIv.setImageResource(R.drawable.ic_placeholder_user);
    }

    private UserUpdateBody buildDetails() {
        // Arguments go landline first, in the same order showProfile uses for loadedDetails.
        // Keeping both calls in the same order is what lets saveProfile compare them.
        return UserUpdateBody.create(text(landlinePhoneEt), text(mobilePhoneEt), text(titleEt), text(linkedinEt),
                pictureRemoved, receiveEmailCb.isChecked());
    }

    /**
     * Unchanged details and picture close the screen without a request.
     */
    private void saveProfile() {
        // The save icon is hidden until the details arrive; this also stops a tap that comes in
        // before then.
        if (loadedDetails == null) {
            return;
        }
        UserUpdateBody details = buildDetails();
        // A picked picture always counts as a change because it is not in the compared body; a
        // removal is in the body. Example: changing only the e-mail box sends a request, while
        // changing nothing just closes.
        if (picturePath == null && details.compareTo(loadedDetails) == 0) {
            finish();
            return;
        }
        presenter.saveProfile(details, getRequests());
    }

    private static String text(EditText field) {
        // Null text counts as empty, and surrounding spaces are dropped.
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    /** BEGIN ProfileEditView */

    @Override
    public void showProfile(UserProfile profile) {
        nameTv.setText(UiUtils.orEmpty(profile.fullName));
        companyTv.setText(profile.mainCompany == null ? "" : UiUtils.orEmpty(profile.mainCompany.name));
        emailTv.setText(UiUtils.orEmpty(profile.email));
        titleEt.setText(UiUtils.orEmpty(profile.title));
        mobilePhoneEt.setText(UiUtils.orEmpty(profile.mobilePhone));
        landlinePhoneEt.setText(UiUtils.orEmpty(profile.landlinePhone));
        linkedinEt.setText(UiUtils.orEmpty(profile.linkedin));
        // A null preference shows as unchecked.
        receiveEmailCb.setChecked(Boolean.TRUE.equals(profile.receiveEmailForNewDealsAndReplies));
        // A picture chosen or removed meanwhile stays on screen.
        if (picturePath == null && !pictureRemoved) {
            // Without a picture the placeholder is shown.
            ImageLoader.loadPictureWithPlaceholder(profile.hasPicture() ? profile.picture : null, pictureIv,
                    R.drawable.ic_placeholder_user);
        }
        // The baseline for saveProfile: the loaded values in buildDetails' argument order, with
        // removal false and the box as just set.
        loadedDetails = UserUpdateBody.create(UiUtils.orEmpty(profile.landlinePhone), UiUtils.orEmpty(profile.mobilePhone),
                UiUtils.orEmpty(profile.title), UiUtils.orEmpty(profile.linkedin), false,
                receiveEmailCb.isChecked());
        // Saving becomes possible only now that the baseline exists.
        tb.getToolbarViews().getNavigationMenuIcon().setVisibility(View.VISIBLE);
    }

    /**
     * The details are saved: a new picture is scheduled for upload, and the header gets the
     * picture, its removal and the title.
     */
    @Override
    public void onProfileUpdated() {
        // Runs only after the details were saved, with the picture chosen here, or null if none
        // was chosen.
        presenter.uploadProfileImage(picturePath);

        ProfileResultData result = new ProfileResultData();
        result.picturePath = picturePath;
        result.isProfilePicRemoved = pictureRemoved;
        // The title is read from the field, trimmed as in the sent body.
        result.titleText = text(titleEt);

        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, Parcels.wrap(result));
        setResult(RESULT_OK, data);
        finish();
    }

    /** END ProfileEditView */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the chooser receives the results of the screens it starts.
        imageChooser.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The chooser needs the permission answers to go on with a pick.
        imageChooser.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public EditProfilePresenter createPresenter() {
        return new EditProfilePresenter(new ActivityApiView(this), new ApiErrorHandler(this));
    }
}
