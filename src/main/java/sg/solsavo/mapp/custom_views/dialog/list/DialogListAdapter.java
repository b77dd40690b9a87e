/*
 * Adapts the item list held in DialogParams to a RecyclerView. Each row is inflated from the
 * configured layout, wrapped by the configured ViewHolderFactory and given the dialog so its
 * holder can reach it. Binding passes each item and its position to the holder's onItemClick,
 * which in DialogViewHolder forwards the item to bindItem.
 */
package sg.solsavo.mapp.custom_views.dialog.list;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sg.solsavo.mapp.custom_views.dialog.DialogParams;

public class DialogListAdapter extends RecyclerView.Adapter<DialogViewHolder> {

    private DialogInterface dialog;
    private DialogParams config;

    public DialogListAdapter(DialogParams config, DialogInterface dialog) {
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public void onBindViewHolder(DialogViewHolder holder, int position) {
        holder.onItemClick(config.getItems().get(position), position);
    }

    @Override
    public int getItemCount() {
        return config.getItems().size();
    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        DialogViewHolder dialogViewHolder = config
                .getViewHolderFactory()
                .create(
                        LayoutInflater.from(config.getContext()).inflate(config.getItemLayoutId(), parent, false)
                );

        dialogViewHolder.setDialog(dialog);

        return dialogViewHolder;
    }

}
