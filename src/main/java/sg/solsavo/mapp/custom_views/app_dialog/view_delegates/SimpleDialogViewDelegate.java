/*
 * View holder for the general app dialog: image, title, message, three buttons, and a validated
 * input field with its validation message.
 */
package sg.solsavo.mapp.custom_views.app_dialog.view_delegates;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import sg.solsavo.mapp.custom_views.ValidEditText;

public class SimpleDialogViewDelegate extends BaseViewDelegate {

    public ImageView alertIV;

    public TextView titleTV;

    public TextView msgTV;

    public Button negBtn;

    public Button posBtn;

    public Button neutralBtn;

    public ValidEditText inputET;

    public TextView validationTV;


    public SimpleDialogViewDelegate(View root) {
        super(root);
    }

}
