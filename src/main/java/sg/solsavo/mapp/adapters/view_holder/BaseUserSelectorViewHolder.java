/*
 * Row for picking users with a checkbox. bind copies the user's name, company and title, pictures
 * and selection flag onto the views. A row click toggles the checkbox, writes the new state back
 * to the user and tells the listener. The user object therefore keeps the selection across
 * recycling, and the checkbox only mirrors it.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.recycler.filter.SimpleViewHolder;

import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.utils.ResourceUtils;
import sg.solsavo.mapp.utils.image.ImageLoader;

public class BaseUserSelectorViewHolder extends SimpleViewHolder<User> {

    View root;

    ImageView userIv;

    ImageView companyIv;

    TextView nameTv;

    TextView companyTv;

    CheckBox selectedCb;

    protected User user;

    private OnUserSelectedListener listener;

    public BaseUserSelectorViewHolder(View view, OnUserSelectedListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        // The checkbox ignores direct taps so that only onItemClick changes it, keeping it and
        // user.isSelected() in step.
        selectedCb.setClickable(false);
        this.listener = listener;
    }

    @Override
    public void bind(User user) {
        super.bind(user);

        this.user = user;
        nameTv.setText(user.getFullName());
        companyTv.setText(ResourceUtils.join(user.getCompanyName(), user.getTitle()));
        ImageLoader.loadUserAndGroupImages(user.getProfilePicture(), user.getCompanyPicture(), userIv, companyIv);
        selectedCb.setChecked(user.isSelected());

    }

    void onItemClick() {
        selectedCb.setChecked(!selectedCb.isChecked());
        user.setSelected(selectedCb.isChecked());

        if (listener != null) {
            listener.onUserSelected(user, selectedCb.isChecked());
        }
    }

    public interface OnUserSelectedListener {
        public void onUserSelected(User user, boolean isSelected);
    }
}
