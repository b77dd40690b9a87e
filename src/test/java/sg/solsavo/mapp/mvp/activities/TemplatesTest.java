/*
 * Exercises the quality template screens under Robolectric against the Fixture backend. It covers
 * the library list with its server paging and search, the create, show, copy and delete flows and
 * how their results reload the library, the trade form's payment picker, taking and cropping
 * pictures, the background upload job and the image viewer. Templates are often seeded directly
 * through fx.api. Screens are then reached either by following what the app starts or by building
 * them with open, which records each controller so tearDown can destroy whatever is still alive.
 * Results between screens are handed back explicitly with receiveResult, and waitFor polls until
 * background loads arrive.
 */
package sg.solsavo.mapp.mvp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.solsavo.mapp.testing.Fixture.ANNA;
import static sg.solsavo.mapp.testing.Fixture.ANNA_PW;
import static sg.solsavo.mapp.testing.Fixture.RAJ;
import static sg.solsavo.mapp.testing.Fixture.RAJ_PW;
import static sg.solsavo.mapp.testing.Fixture.showsText;
import static sg.solsavo.mapp.testing.Fixture.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.new_trade_views.PaymentSectionLayout;
import sg.solsavo.mapp.job_services.TemplateImageUploadService;
import sg.solsavo.mapp.pojos.OptionItem;
import sg.solsavo.mapp.pojos.templates.Template;
import sg.solsavo.mapp.testing.Fixture;

/**
 * The quality template library from the profile menu (reloaded after a create
 * or a delete), the trade form's pickers, showing, copying and deleting a template, creating one
 * with a picked and cropped picture, the picture upload job and the image viewer's save.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    /**
     * A fresh Fixture for each test, giving access to the backend, tokens and activity launching.
     */
    @Rule
    public final Fixture fx = new Fixture();
    /**
     * Holds the controllers built by open so that tearDown can destroy them; activities reached
     * through fx.follow or built directly are not in this list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        // Only activities that are still alive go through pause, stop and destroy, in lifecycle
        // order.
        for (ActivityController<?> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup drives the activity through create, start and resume, so it is visible when
        // returned; the controller is recorded for tearDown.
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Creates a template with the given privacy, a fixed specification and a single commodity, and
     * returns the id read from the response. The name goes into the JSON as it is, so it must not
     * contain quotes or backslashes. The library shows it as the commodity and the name joined,
     * for example "Copper cathode - Lot 3".
     */
    private long createTemplate(String token, String name, int privacy) throws Exception {
        return fx.api(token, "createTemplate", "{\"name\":\"" + name + "\",\"privacyID\":" + privacy
                + ",\"specificationInfo\":\"Cu 99.99%\",\"commodities\":[{\"id\":101,\"name\":\"Copper cathode\",\"parentID\":10}]}").getAsLong();
    }

    private static File imageFile(String name) throws Exception {
        // Colour 0 is zero in every ARGB channel, so this gives a fully transparent picture.
        return imageFile(name, 0);
    }

    /** A 40x20 picture of one colour in the external cache, where the camera writes its shots. */
    private static File imageFile(String name, int colour) throws Exception {
        // Written to the app's external cache dir, where addCroppedPicture also writes the file
        // named in the camera intent's output URI.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel reads back as exactly the given colour; the quality
            // argument has no effect for PNG.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The template's pictures as the server holds them. */
    private JsonArray pictures(long id) {
        try {
            // Fetches with a fresh token on every call so it can be polled from waitFor; the
            // checked IOException becomes an AssertionError because the lambda cannot throw it.
            return fx.api(fx.token(ANNA, ANNA_PW), "getTemplate/" + id, null).getAsJsonObject().getAsJsonArray("pictures");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> labels(TcSimpleChooserActivity<?> chooser) {
        List<String> result = new ArrayList<>();
        // Reads the items the adapter currently displays, so the result reflects search filtering
        // as well as loading.
        for (OptionItem item : chooser.adapter.getDisplayedItems()) result.add(item.getLabel());
        return result;
    }

    /** Runs the scheduled template image upload as the system would. */
    private static void runUploadJob() {
        // Gets the extras of the job pending under id 101; if nothing is scheduled, job is null
        // and the next call fails.
        JobInfo job = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getPendingJob(101);
        TemplateImageUploadService service = Robolectric.buildService(TemplateImageUploadService.class).create().get();
        // The service is created directly, not through the scheduler, and given parameters that
        // carry the job's id and extras, with every other argument null or false.
        service.onStartJob(new JobParameters(null, null, 101, job.getExtras(), null, null, 0, false, false, false, null, null, null));
    }

    @Test
    public void libraryFromTheProfileMenuPagesAndFiltersOnTheServerWhileMoreRemain() throws Exception {
        MainActivity main = fx.startWithSession(ANNA, ANNA_PW);
        String anna = fx.token(ANNA, ANNA_PW);
        // Twenty-five templates, with Lot 1 the oldest: more than one first page holds.
        for (int i = 1; i <= 25; i++) createTemplate(anna, "Lot " + i, 3);
        Fixture.tapMenuItem(main, "QUALITY TEMPLATES");
        TcSimpleChooserActivity<?> library = fx.follow(TcSimpleChooserActivity.class);

        // The newest 20 first; the oldest (Lots 1 to 5) are only on the server.
        waitFor("first page", () -> library.adapter.getDisplayedItems().size() == 20);
        // Newest first puts Lot 25 at the top.
        assertEquals("Copper cathode - Lot 25", labels(library).get(0));
        // Lot 1 is among the five oldest that did not fit on the page.
        assertFalse(labels(library).contains("Copper cathode - Lot 1"));

        // While more remain, the search asks the server, so Lot 1 is found.
        library.sv.getFormView().getEditText().setText("Lot 1");
        waitFor("server-side filter", () -> labels(library).contains("Copper cathode - Lot 1"));
        // Eleven matches: Lot 1 and Lot 10 to Lot 19 all contain "Lot 1".
        assertEquals(11, labels(library).size());

        // An item opens the template screen for its id.
        RecyclerView rv = library.findViewById(R.id.tc_simple_chooser_rv);
        // The list has no real window, so it is measured and laid out by hand to create view
        // holders that can be clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        OptionItem first = library.adapter.getDisplayedItems().get(0);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The library starts the template screen for a result, so the intent comes from the
        // for-result queue.
        Intent show = shadowOf(library).getNextStartedActivityForResult().intent;
        assertEquals(ShowTemplateActivity.class.getName(), show.getComponent().getClassName());
        // Defaulting to 0 means a missing extra fails the comparison with the clicked item's
        // value.
        assertEquals(first.getValue().longValue(), show.getLongExtra("TEMPLATE_ID_KEY", 0));
    }

    @Test
    public void libraryReloadsAfterACreateAndADelete() throws Exception {
        MainActivity main = fx.startWithSession(ANNA, ANNA_PW);
        Fixture.tapMenuItem(main, "QUALITY TEMPLATES");
        TcSimpleChooserActivity<?> library = fx.follow(TcSimpleChooserActivity.class);
        // The no-results text appears only after the empty first load, so it also marks that load
        // as done.
        waitFor("empty library", () -> library.noResultsTv.getVisibility() == View.VISIBLE);

        // A template made on the create screen shows once its result comes back...
        library.tb.getToolbarViews().getNavigationMenuIcon().performClick();
        CreateTempActivity create = fx.follow(CreateTempActivity.class);
        // Kept so the create screen's result can be paired with its request when it is handed
        // back.
        Intent creating = shadowOf(library).getNextStartedActivityForResult().intent;
        // Commodities load from the server; the name is set only once the spinner has its adapter.
        waitFor("commodities", () -> create.commoditySp.getAdapter() != null);
        create.nameEt.setText("Fresh lot");
        // On the create screen the same toolbar icon saves, and the screen finishes after the
        // save.
        create.tb.getToolbarViews().getNavigationMenuIcon().performClick();
        waitFor("created", create::isFinishing);
        // Hands the create screen's result code and intent back to the library, which then
        // reloads.
        shadowOf(library).receiveResult(creating, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        waitFor("new template listed", () -> labels(library).size() == 1);

        // ...and goes once deleted on its template screen.
        Fixture.tapText(library.rv, labels(library).get(0));
        ShowTemplateActivity screen = fx.follow(ShowTemplateActivity.class);
        Intent showing = shadowOf(library).getNextStartedActivityForResult().intent;
        waitFor("template", () -> screen.template != null);
        Spinner menu = screen.findViewById(R.id.show_template_menu_sp);
        // Calling the listener directly performs the pick without a real spinner selection; entry
        // 1 of a user's own template is the delete, as the next test asserts.
        menu.getOnItemSelectedListener().onItemSelected(menu, null, 1, 1);
        waitFor("deleted", screen::isFinishing);
        // The deletion result goes back to the library under the request it started with.
        shadowOf(library).receiveResult(showing, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor("template gone", () -> labels(library).isEmpty());
    }

    @Test
    public void librarySearchAfterADeleteNoLongerFindsTheDeletedTemplate() throws Exception {
        String anna = fx.token(ANNA, ANNA_PW);
        createTemplate(anna, "Lot A", 3);
        // Lot B's id is kept so it can be deleted through the API without any screen.
        long lotB = createTemplate(anna, "Lot B", 3);
        MainActivity main = fx.startWithSession(ANNA, ANNA_PW);
        Fixture.tapMenuItem(main, "QUALITY TEMPLATES");
        TcSimpleChooserActivity<?> library = fx.follow(TcSimpleChooserActivity.class);
        waitFor("the library", () -> labels(library).size() == 2);
        library.sv.getFormView().getEditText().setText("B");
        waitFor("searched", () -> labels(library).equals(Arrays.asList("Copper cathode - Lot B")));

        // Lot B is deleted on its template screen: the library reloads and a search no longer finds it.
        fx.api(anna, "deleteTemplate", "{\"id\":" + lotB + "}");
        // Delivers what a template screen returns after a delete, with request code 1002 and the
        // deleted flag set, which is what makes the library reload.
        library.getPresenter().onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("IS_TEMPLATE_DELETED_KEY", true));
        waitFor("reloaded", () -> labels(library).equals(Arrays.asList("Copper cathode - Lot A")));
        // Neither remaining label contains a b in either case, so only a stale Lot B could match,
        // and the list must end up empty.
        library.sv.getFormView().getEditText().setText("b");
        waitFor("searched again", () -> !labels(library).contains("Copper cathode - Lot A"));
        assertEquals(new ArrayList<String>(), labels(library));
    }

    @Test
    public void paymentPickerOfTheTradeFormHandsThePickedTemplateBack() throws Exception {
        fx.loginApp(ANNA, ANNA_PW);
        AppCompatActivity form = open(AppCompatActivity.class, new Intent());
        // The app theme is applied to the bare host activity before the payment section is built
        // on it.
        form.setTheme(R.style.AppTheme);
        PaymentSectionLayout payment = new PaymentSectionLayout(form, null);
        form.setContentView(payment);
        payment.findViewById(R.id.layout_tc_chooser_tv).performClick();

        // The section started its chooser through the application queue; that intent builds the
        // picker screen.
        Intent pick = nextStarted();
        ActivityController<TcSimpleChooserActivity> chooser = Robolectric.buildActivity(TcSimpleChooserActivity.class, pick).setup();
        waitFor("payment templates", () -> labels(chooser.get()).contains("Net 30"));
        int row = labels(chooser.get()).indexOf("Net 30");
        // Picking the Net 30 row finishes the picker, and the choice reaches the form without any
        // receiveResult call.
        chooser.get().onItemSelected((OptionItem) chooser.get().adapter.getDisplayedItems().get(row));
        assertTrue(chooser.get().isFinishing());
        // Not built through open, so it is destroyed here by hand.
        chooser.pause().stop().destroy();

        // The form shows the pick and fills in its clause from the server.
        waitFor("clause", () -> showsText(payment, "100% payment by T/T"));
        assertEquals("Net 30", payment.getDataItem().getPayment().getLabel());
        assertTrue(showsText(payment, "Net 30"));
    }

    @Test
    public void templateScreenOffersTheOperationsTheTemplateAllows() throws Exception {
        fx.loginApp(ANNA, ANNA_PW);
        // The template belongs to another user and has privacy 2; the copy made below comes back
        // with 3, the privacy of the user's own private templates.
        long rajs = createTemplate(fx.token(RAJ, RAJ_PW), "Company grade", 2);
        ShowTemplateActivity screen = open(ShowTemplateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowTemplateActivity.class).putExtra("TEMPLATE_ID_KEY", rajs));
        waitFor("template", () -> screen.template != null);
        assertTrue(showsText(screen.getWindow().getDecorView(), "Cu 99.99%"));

        // A colleague's company template can only be copied to the user's own templates.
        Spinner menu = screen.findViewById(R.id.show_template_menu_sp);
        // Two entries, and the second is the only operation the template allows.
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals("Add to my templates", menu.getAdapter().getItem(1));
        menu.getOnItemSelectedListener().onItemSelected(menu, null, 1, 1);
        // The screen switches to the new copy, so its id no longer equals the original.
        waitFor("private copy", () -> screen.template.getId() != rajs);
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra("IS_TEMPLATE_CHANGED_KEY", false));
        // The copy comes back wrapped with Parceler under NEW_TEMPLATE_KEY.
        Template copy = Parcels.unwrap(result.getParcelableExtra("NEW_TEMPLATE_KEY"));
        assertEquals(3, copy.getPrivacyID());

        // The user's own private copy can only be deleted.
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals("Delete template", menu.getAdapter().getItem(1));
        menu.getOnItemSelectedListener().onItemSelected(menu, null, 1, 1);
        waitFor("deleted", screen::isFinishing);
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("IS_TEMPLATE_DELETED_KEY", false));
        JsonObject library = fx.api(fx.token(ANNA, ANNA_PW), "getAllQualityTemplates", "{\"pageNumber\":1,\"pageSize\":20}").getAsJsonObject();
        // The trailing comma keeps the id from matching a longer id that begins with it, for
        // example 12 inside 123.
        assertFalse(library.toString().contains("\"value\":" + copy.getId() + ","));
    }

    /**
     * Taps the add-picture cell, answers the chooser with a gallery pick (or, with no pick, a camera
     * shot of the colour) and crops it; returns the crop's bytes.
     */
    private byte[] addCroppedPicture(CreateTempActivity create, Intent pick, int colour) throws Exception {
        // Lays out the picture grid by hand; the add-picture cell is always the last adapter item.
        create.imageRv.measure(0, 0);
        create.imageRv.layout(0, 0, 400, 400);
        create.imageRv.findViewHolderForAdapterPosition(create.imageRv.getAdapter().getItemCount() - 1)
                .itemView.findViewById(R.id.item_upload_container_lL).performClick();
        // The cell starts a chooser for a result, and its first initial intent is the camera
        // capture.
        Intent chooser = shadowOf(create).getNextStartedActivityForResult().intent;
        if (pick == null) {
            Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
            // Writes the shot the camera returns: a picture of the colour, under the file name of
            // the output URI.
            imageFile(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment(), colour);
        }
        // A null data intent answers as a camera shot; an intent with data answers as a gallery
        // pick of that URI.
        shadowOf(create).receiveResult(chooser, Activity.RESULT_OK, pick);
        // The app next starts the crop for a result, with the output path under
        // CROP_OUTPUT_PATH_KEY.
        Intent cropIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        CropActivity crop = open(CropActivity.class, cropIntent);
        ((sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar) crop.findViewById(R.id.crop_tb)).getToolbarViews().getNavigationMenuIcon().performClick();
        // The crop toolbar icon confirms the crop, and RESULT_OK shows its file was written.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop bytes are read before the result is handed back, so the upload can be compared
        // byte for byte.
        byte[] cropped = Files.readAllBytes(new File(cropIntent.getStringExtra("CROP_OUTPUT_PATH_KEY")).toPath());
        shadowOf(create).receiveResult(cropIntent, Activity.RESULT_OK, null);
        return cropped;
    }

    @Test
    public void createTemplateWithCameraShotsAndAPickedPictureUploadsEachCrop() throws Exception {
        fx.loginApp(ANNA, ANNA_PW);
        // Granted before the flow starts, so adding a picture needs no permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        CreateTempActivity create = open(CreateTempActivity.class, new Intent());
        waitFor("commodities", () -> create.commoditySp.getAdapter() != null);
        create.nameEt.setText("Cathode A");

        // Two camera shots and a gallery pick, each cropped to its centred square.
        List<byte[]> crops = new ArrayList<>();
        // Red, then blue, then a transparent gallery picture; this order is the order the server
        // is expected to keep them in.
        crops.add(addCroppedPicture(create, null, 0xFFFF0000));
        crops.add(addCroppedPicture(create, null, 0xFF0000FF));
        crops.add(addCroppedPicture(create, new Intent().setData(Uri.fromFile(imageFile("picked.png"))), 0));

        create.tb.getToolbarViews().getNavigationMenuIcon().performClick();
        waitFor("created", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The id of the new template is read from the extras of job 101 under IMAGE_UPLOAD_ID.
        long id = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getPendingJob(101)
                .getExtras().getLong("IMAGE_UPLOAD_ID");
        JsonObject saved = fx.api(fx.token(ANNA, ANNA_PW), "getTemplate/" + id, null).getAsJsonObject();
        assertEquals("Cathode A", saved.get("name").getAsString());
        // The server builds generatedName, which is expected to begin with the commodity's name.
        assertTrue(saved.get("generatedName").getAsString().startsWith("Copper"));

        // The upload job sends each picture as its crop.
        runUploadJob();
        // The test waits for any picture, then requires exactly three so that a partial upload
        // fails.
        waitFor("pictures on the server", () -> pictures(id).size() > 0);
        JsonArray pictures = pictures(id);
        assertEquals(3, pictures.size());
        for (int i = 0; i < 3; i++) {
            String path = pictures.get(i).getAsJsonObject().get("path").getAsString();
            // Each stored path is fetched from the backend, and its bytes must equal the crop at
            // the same position.
            try (InputStream in = new URL(fx.backend.url() + "/api/V4/" + path).openStream()) {
                assertArrayEquals(crops.get(i), in.readAllBytes());
            }
        }
    }

    @Test
    public void uploadJobSendsTheTemplatePicturesAsParts() throws Exception {
        fx.loginApp(ANNA, ANNA_PW);
        long id = createTemplate(fx.token(ANNA, ANNA_PW), "With picture", 3);
        String path = imageFile("upload.png").getAbsolutePath();
        // Schedules a single picture, passing its file URI and its plain path as parallel arrays.
        TemplateImageUploadService.schedule(RuntimeEnvironment.getApplication(), id, new String[]{"file://" + path}, new String[]{path});
        runUploadJob();
        waitFor("picture on the server", () -> pictures(id).size() == 1);
    }

    @Test
    public void imageViewerSavesTheShownTemplatePicture() throws Exception {
        ImageShowerActivity viewer = openTemplatePictureInViewer();
        viewer.rv.measure(0, 0);
        viewer.rv.layout(0, 0, 400, 400);
        // Saving writes into the app's external Pictures dir, and the wait needs exactly one
        // non-empty file there.
        File pictures = viewer.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        ((sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar) viewer.findViewById(R.id.image_shower_tb)).getToolbarViews().getNavigationMenuIcon().performClick();
        waitFor("saved", () -> pictures.listFiles() != null && pictures.listFiles().length == 1 && pictures.listFiles()[0].length() > 0);
    }

    @Test
    public void imageViewerClosesOnATapBesideThePictureOnly() throws Exception {
        ImageShowerActivity viewer = openTemplatePictureInViewer();
        View page = viewer.rv.findViewHolderForAdapterPosition(0).itemView;
        // The progress view hides once the picture has loaded; idling afterwards lets layout
        // settle before sizes are read.
        waitFor("picture shown", () -> page.findViewById(R.id.item_progress).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();

        // The 40x20 picture fills the page's width, centred in the page below the toolbar.
        View shown = page.findViewById(R.id.item_iv);
        // The 40x20 picture scaled to width w is w/2 tall and centred, so its top is (height -
        // w/2) / 2. For a 400x400 view: (400 - 200) / 2 = 100, so the picture spans 100 to 300.
        int top = (shown.getHeight() - shown.getWidth() / 2) / 2;
        // Ten pixels inside the picture's top edge: this tap must not close the viewer.
        tap(shown, shown.getWidth() / 2f, top + 10);
        assertFalse(viewer.isFinishing());
        // Ten pixels below the picture's bottom edge (top + w/2 + 10), beside the picture, so the
        // viewer must finish.
        tap(shown, shown.getWidth() / 2f, top + shown.getWidth() / 2f + 10);
        assertTrue(viewer.isFinishing());
    }

    /** A template with one uploaded picture, shown, and its picture opened in the image viewer. */
    private ImageShowerActivity openTemplatePictureInViewer() throws Exception {
        fx.loginApp(ANNA, ANNA_PW);
        long id = createTemplate(fx.token(ANNA, ANNA_PW), "Pictured", 3);
        String path = imageFile("viewer.png").getAbsolutePath();
        TemplateImageUploadService.schedule(RuntimeEnvironment.getApplication(), id, new String[]{"file://" + path}, new String[]{path});
        runUploadJob();
        ShowTemplateActivity screen = open(ShowTemplateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowTemplateActivity.class).putExtra("TEMPLATE_ID_KEY", id));
        // Waits until the loaded template has a picture, since the upload may still be under way.
        waitFor("picture", () -> screen.template != null && !screen.template.isEmptyPictures());
        screen.imageRV.measure(0, 0);
        screen.imageRV.layout(0, 0, 400, 400);
        // Clicking the picture starts the viewer through the application queue, which nextStarted
        // reads.
        screen.imageRV.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageShowerActivity viewer = open(ImageShowerActivity.class, nextStarted());
        return viewer;
    }

    /**
     * A down and an up at the same point, 50 ms apart, form a tap.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void cropKeepsTheCentredSquare() {
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The centred 20x20 square of a 40x20 bitmap covers x from 10 to 29, so the red pixel at
        // (10, 0) must land at (0, 0).
        wide.setPixel(10, 0, 0xFFFF0000);
        Bitmap square = CropActivity.centreSquare(wide);
        assertEquals(20, square.getWidth());
        assertEquals(20, square.getHeight());
        assertEquals(0xFFFF0000, square.getPixel(0, 0));
    }
}
