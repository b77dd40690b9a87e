/*
 * View holder for a list dialog, exposing its title text and recycler so callers can fill them
 * after binding.
 */
package sg.solsavo.mapp.custom_views.app_dialog.view_delegates;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ListDialogDelegate extends BaseViewDelegate {

    public TextView listTitleTV;

    public RecyclerView listRV;


    public ListDialogDelegate(View root) {
        super(root);
    }

}
