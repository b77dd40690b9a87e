package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

import sg.solsavo.mapp.api.model.TokenResponse;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.utils.auth.TokenStore;

/** A file downloaded through the system DownloadManager, with the storage permission asked first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadControllerTest.DownloadsWithMediaType.class)
public class DownloadControllerTest {

    /** Robolectric's download rows have no media type column, which the platform reads the type from. */
    @Implements(DownloadManager.class)
    public static class DownloadsWithMediaType extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            return "application/pdf";
        }
    }

    private static final String URL = "http://127.0.0.1/files/f1";
    private AppCompatActivity activity;
    private final List<DownloadResult> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TokenResponse tokens = new TokenResponse();
        tokens.accessToken = "access-1";
        tokens.refreshToken = "refresh-1";
        TokenStore.saveTokens(tokens);
    }

    private DownloadController start() {
        return (DownloadController) DownloadController.DownloadControllerBuilder.create(activity)
                .setUriString(URL).setFileName("report.pdf").setTitle("Report").setPrivateDownload(true)
                .setDownloadCompleteListener(results::add).build();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void privateDownloadCarriesTheBearerAndReportsCompletion() {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        DownloadController controller = start();
        DownloadController other = start();

        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(controller.downloadId));
        assertEquals(Uri.parse(URL), request.getUri());
        assertEquals("Report", request.getTitle().toString());
        assertTrue(request.getRequestHeaders().contains(Pair.create("Authorization", "Bearer access-1")));

        App.getInstance().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, controller.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(controller.downloadId, results.get(0).downloadId);
        assertEquals("application/pdf", results.get(0).mimeType);

        // Each controller takes only the completion of its own download.
        App.getInstance().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, other.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
        assertEquals(other.downloadId, results.get(1).downloadId);
    }

    @Test
    public void withoutStoragePermissionItAsksAndDownloadsOnlyOnceGranted() {
        DownloadController controller = start();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getFragmentManager().findFragmentByTag("AppDialog"));
        assertEquals(-1, controller.downloadId);
        assertEquals(0, downloads().getRequestCount());

        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.onRequestPermissionsResult(169, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, downloads().getRequestCount());
    }
}
