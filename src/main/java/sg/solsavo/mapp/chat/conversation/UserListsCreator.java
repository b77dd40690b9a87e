/*
 * Rebuilds UserLists from a Parcel through its protected Parcel constructor, which it can reach
 * because both classes share a package. It also makes arrays of the requested size for Android.
 */
package sg.solsavo.mapp.chat.conversation;

import android.os.Parcel;
import android.os.Parcelable;

final class UserListsCreator implements Parcelable.Creator<UserLists> {
    @Override
    public UserLists createFromParcel(Parcel in) {
        return new UserLists(in);
    }

    @Override
    public UserLists[] newArray(int size) {
        return new UserLists[size];
    }
}
