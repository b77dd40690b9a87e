package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import trade.views.ProfileEditView;

import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.impl.DefaultRequestListener;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.job_services.ProfileImageUploadService;
import sg.solsavo.mapp.testing.Fixture;
import sg.solsavo.mapp.pojos.edit_profile.UserProfile;
import sg.solsavo.mapp.pojos.edit_profile.UserUpdateBody;

/**
 * What a profile save sends (J41) and the picture upload job (J42), against the backend stand-in,
 * logged in as Anna.
 */
@RunWith(RobolectricTestRunner.class)

public class EditProfilePresenterTest {

    private Fixture fx;
    private EditProfilePresenter presenter;
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() throws Exception {
        fx = new Fixture();
        fx.loginApp(Fixture.ANNA, Fixture.ANNA_PW);
        presenter = new EditProfilePresenter(new ApiCallbackImpl(), new DefaultRequestListener());
        presenter.attachView(view);
    }

    @After
    public void tearDown() throws Exception {
        fx.close();
    }

    @Test
    public void savedDetailsComeBackFromTheServer() throws Exception {
        presenter.saveProfile(UserUpdateBody.create("+65 6000 1111", "+65 8000 2222", "Copper desk",
                "linkedin.com/in/anna-copper", false, false), null);
        Fixture.waitFor("saved", () -> view.updated);

        presenter.loadProfile();
        Fixture.waitFor("loaded", () -> view.profile != null);
        assertEquals("+65 6000 1111", view.profile.landlinePhone);
        assertEquals("+65 8000 2222", view.profile.mobilePhone);
        assertEquals("Copper desk", view.profile.title);
        assertEquals("linkedin.com/in/anna-copper", view.profile.linkedin);
        assertEquals(Boolean.FALSE, view.profile.receiveEmailForNewDealsAndReplies);
        assertEquals(Fixture.ANNA, view.profile.email);
    }

    @Test
    public void pictureUploadsAsJob102AndASaveCanRemoveIt() throws Exception {
        JobScheduler scheduler = (JobScheduler) App.getInstance().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        presenter.uploadProfileImage(null);
        assertTrue(scheduler.getAllPendingJobs().isEmpty());

        File picture = new File(App.getInstance().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        presenter.uploadProfileImage("file://" + picture.getAbsolutePath());

        JobInfo job = scheduler.getPendingJob(102);
        assertNotNull(job);
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        ProfileImageUploadService service = Robolectric.buildService(ProfileImageUploadService.class).create().get();
        assertTrue(service.onStartJob(new JobParameters(null, null, 102, job.getExtras(), null, null, 0,
                false, false, false, null, null, null)));
        Fixture.waitFor("success broadcast", () -> shadowOf(service).getIsJobFinished());
        List<Intent> broadcasts = shadowOf(App.getInstance()).getBroadcastIntents();
        Intent success = broadcasts.get(broadcasts.size() - 1);
        assertEquals("PROFILE_IMAGE_UPLOAD_BROADCAST", success.getAction());
        assertTrue(success.getBooleanExtra("PROFILE_IMAGE_UPLOAD_SUCCESS_KEY", false));
        assertFalse(shadowOf(service).getIsRescheduleNeeded());

        presenter.loadProfile();
        Fixture.waitFor("loaded", () -> view.profile != null);
        assertTrue(view.profile.hasPicture());

        view.profile = null;
        presenter.saveProfile(UserUpdateBody.create("", "", "", "", true, true), null);
        Fixture.waitFor("saved", () -> view.updated);
        presenter.loadProfile();
        Fixture.waitFor("loaded", () -> view.profile != null);
        assertFalse(view.profile.hasPicture());
    }

    private static class RecordingView implements ProfileEditView {
        UserProfile profile;
        boolean updated;

        @Override
        public void showProfile(UserProfile profile) {
            this.profile = profile;
        }

        @Override
        public void onProfileUpdated() {
            updated = true;
        }

        @Override
        public void showSessionExpired() {
        }

        @Override
        public void checkSessionState() {
        }
    }
}
