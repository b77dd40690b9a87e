/*
 * Rebuilds ChatMember objects from a Parcel through the ChatMember(Parcel) constructor, and makes
 * arrays of the requested size.
 */
package sg.solsavo.mapp.chat.conversation;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator<ChatMember> {
    @Override
    public ChatMember createFromParcel(Parcel in) {
        return new ChatMember(in);
    }

    @Override
    public ChatMember[] newArray(int size) {
        return new ChatMember[size];
    }
}
