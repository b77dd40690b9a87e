/*
 * Collects a new quality template's name, commodity or item, specification, other information and
 * pictures, and sends it through the presenter. Selecting a commodity asks the presenter for its
 * items, which arrive in showItems to fill the second spinner. Pictures come from ImageChooser
 * with cropping, go into the pictures list and are shown by the grid adapter. The chooser needs
 * this activity's activity and permission results forwarded to it. The done icon builds and
 * creates the template; onTemplateCreated then starts the picture upload with the new id, sets
 * RESULT_OK and closes.
 */
package sg.solsavo.mapp.mvp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.presenter.CreateTemplatePresenter;
import app.recycler.grid.GridImageAdapter;
import trade.views.CommodityDetailView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.pojos.templates.Picture;
import sg.solsavo.mapp.pojos.templates.Template;
import sg.solsavo.mapp.utils.image.ImageChooser;

/**
 * Create a quality template, opened from the template library's "+": name, commodity and its
 * item, specification and other information, and pictures picked (and cropped) through
 * ImageChooser. Done creates the template on the server; once it has its id, the pictures are
 * handed to the upload job and the library is told to reload.
 */
public class CreateTempActivity extends BaseApiActivity<CommodityDetailView, CreateTemplatePresenter>
        implements CommodityDetailView {

    AppToolbar tb;
    EditText nameEt;
    Spinner commoditySp;
    Spinner itemSp;
    EditText specificationEt;
    EditText otherEt;
    RecyclerView imageRv;

    /**
     * Handed to imageAdapter when it is built. paths reads the pictures to upload from here, in
     * this order.
     */
    private final List<Picture> pictures = new ArrayList<>();
    private GridImageAdapter imageAdapter;
    private ImageChooser imageChooser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_temp);
        tb = findViewById(R.id.create_temp_tb);
        nameEt = findViewById(R.id.create_temp_name_et);
        commoditySp = findViewById(R.id.create_temp_commodity_sp);
        itemSp = findViewById(R.id.create_temp_item_sp);
        specificationEt = findViewById(R.id.create_temp_specification_et);
        otherEt = findViewById(R.id.create_temp_other_et);
        imageRv = findViewById(R.id.create_temp_image_rv);

        tb.getToolbarBuilder()
                .setTitle(R.string.template_create_title)
                .setNavigationIcon(R.drawable.ic_close)
                .setNavigationIconClickListener(v -> finish())
                .setNavigationMenuIcon(R.drawable.ic_done)
                .setNavigationMenuIconClickListener(v -> createTemplate());

        imageChooser = ImageChooser.Builder.forActivity(this)
                .setCropEnabled(true)
                .setResultListener(this::addPicture)
                .build();
        // Four pictures per row.
        imageRv.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = GridImageAdapter.Builder.create(this)
                .withPictures(pictures)
                .withEditMode(true)
                .withOnUploadClickListener(v -> imageChooser.start())
                .withOnRemoveClickListener(this::removePicture)
                .build();
        imageRv.setAdapter(imageAdapter);

        commoditySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Each commodity selection asks the presenter for that commodity's items, which
                // come back in showItems.
                presenter.onCommodity((Commodity) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The list arrives in setCommodities and fills the commodity spinner.
        presenter.loadCommodities();
    }

    private void addPicture(String imagePath, String originalPath) {
        // A path already in the grid is ignored, so picking the same result twice adds one
        // picture.
        if (imageAdapter.containsPath(imagePath)) return;
        Picture picture = new Picture();
        picture.setPath(imagePath);
        // originalPath is the path paths(true) uploads; path is the one shown and used by
        // paths(false).
        picture.setCapturedImagePath(originalPath);
        picture.setAddedFromGallery(true);
        pictures.add(picture);
        // The grid height is recalculated because the number of rows may have changed.
        imageAdapter.updateHeight(imageRv);
    }

    private void removePicture(int position) {
        // position indexes pictures directly, so it must follow the adapter's order.
        pictures.remove(position);
        imageAdapter.updateHeight(imageRv);
    }

    private Template buildTemplate() {
        Template template = new Template();
        template.setName(nameEt.getText().toString().trim());
        template.setSpecificationInfo(specificationEt.getText().toString().trim());
        template.setOtherInfo(otherEt.getText().toString().trim());
        List<Commodity> commodities = new ArrayList<>();
        // An item picked in the second spinner wins over its commodity. With neither selected, the
        // template is sent with an empty commodities list.
        Object item = itemSp.getSelectedItem() != null ? itemSp.getSelectedItem() : commoditySp.getSelectedItem();
        if (item != null) commodities.add((Commodity) item);
        template.setCommodities(commodities);
        return template;
    }

    private void createTemplate() {
        presenter.createTemplate(buildTemplate(), getRequests());
    }

    /**
     * Builds one path per picture in list order. With captured true, each picture's original path
     * is used where present, else its shown path. Example: A (path a, captured a0) and B (path b,
     * none) give {a, b} for false and {a0, b} for true.
     */
    private String[] paths(boolean captured) {
        String[] result = new String[pictures.size()];
        for (int i = 0; i < result.length; i++) {
            Picture picture = pictures.get(i);
            result[i] = captured && picture.getCapturedImagePath() != null ? picture.getCapturedImagePath() : picture.getPath();
        }
        return result;
    }

    /** BEGIN CommodityDetailView */

    @Override
    public void setCommodities(List<Commodity> commodities) {
        commoditySp.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner_simple, R.id.item_spinner_simple_tv, commodities));
    }

    @Override
    public void showItems(List<Commodity> items) {
        itemSp.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner_simple, R.id.item_spinner_simple_tv, items));
    }

    @Override
    public void onTemplateCreated(Long templateId) {
        // The upload needs the server's template id, so it can only start here. The application
        // context outlives this activity, which finishes right after.
        presenter.uploadImages(getApplicationContext(), templateId, paths(false), paths(true));
        // RESULT_OK tells the opener that a template was created.
        setResult(RESULT_OK);
        finish();
    }

    /** END CommodityDetailView */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the chooser receives the results of the screens it starts.
        imageChooser.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The chooser also needs the permission answers to go on with a pick.
        imageChooser.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public CreateTemplatePresenter createPresenter() {
        return new CreateTemplatePresenter(new ActivityApiView(this), new ApiErrorHandler(this));
    }
}
