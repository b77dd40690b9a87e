/*
 * Read-only row for a blocked user. ButterKnife.bind fills the view fields, then bind shows the
 * full name, the company name joined with the title, and the user and company pictures.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.recycler.filter.SimpleViewHolder;

import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.ResourceUtils;
import sg.solsavo.mapp.utils.image.ImageLoader;

public class BlockedUsersViewHolder extends SimpleViewHolder<User> {

    TextView nameTv;

    TextView companyTv;

    ImageView userIv;

    ImageView companyIv;

    public BlockedUsersViewHolder(View itemView) {
        super(itemView);
        // ButterKnife finds BlockedUsersViewHolder_ViewBinding by class name, so the views exist
        // before bind runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(User user) {
        super.bind(user);

        nameTv.setText(user.getFullName());
        companyTv.setText(ResourceUtils.join(user.getCompanyName(), user.getTitle()));
        ImageLoader.loadUserAndGroupImages(user.getProfilePicture(), user.getCompanyPicture(), userIv, companyIv);

    }
}
