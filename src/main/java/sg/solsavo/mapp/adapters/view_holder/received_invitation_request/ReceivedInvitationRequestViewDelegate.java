/*
 * Keeps package-private references to the views of a received invitation row.
 * ReceivedInvitationRequestViewDelegate_ViewBinding fills these fields from the layout and clears
 * them again, and ReceivedInvitationViewHolder reads them to set text, images and listeners.
 */
package sg.solsavo.mapp.adapters.view_holder.received_invitation_request;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;
import sg.solsavo.mapp.mvp.view_delegates.BaseViewDelegate;

/**
 * Holds the sub views of a received invitation item.
 */

public class ReceivedInvitationRequestViewDelegate extends BaseViewDelegate {

    RelativeLayout rootRL;
    MultiSpinner menuSpinner;
    ImageView menuIV;
    ImageView userImageIV;
    ImageView userCompanyIV;
    TextView userInfoTV;
    TextView dealInfoTV;
    TextView qualityTitleTV;
    TextView qualityInfoTV;
    TextView validityTV;
    TextView dealTypeTV;
    ImageView statusIndicator;
    Button chatBtn;
}
