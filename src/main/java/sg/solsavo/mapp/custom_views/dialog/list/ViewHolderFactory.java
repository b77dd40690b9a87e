/*
 * Creates a DialogViewHolder around an already inflated list row view.
 */
package sg.solsavo.mapp.custom_views.dialog.list;

import android.view.View;

public
interface ViewHolderFactory {
    DialogViewHolder create(View itemView);
}
