/*
 * Passes the current and removed member lists between Android components as a Parcelable, writing
 * and reading them in the same order.
 */
package sg.solsavo.mapp.chat.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserLists implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances, and it delegates to
     * UserListsCreator.
     */
    public static final Creator<UserLists> CREATOR = new UserListsCreator();
    private List<ChatMember> memberList;
    private List<ChatMember> removedMemberList;

    public UserLists() {
    }

    protected UserLists(Parcel in) {
        // These reads must follow the write order in writeToParcel, members first and then removed
        // members, or the two lists come back swapped.
        memberList = in.createTypedArrayList(ChatMember.CREATOR);
        removedMemberList = in.createTypedArrayList(ChatMember.CREATOR);
    }

    public UserLists(List<ChatMember> memberList, List<ChatMember> removedMemberList) {
        this.memberList = memberList;
        this.removedMemberList = removedMemberList;
    }

    public List<ChatMember> getRemovedMemberList() {
        return removedMemberList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ChatMember> getMemberList() {
        return memberList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(memberList);
        parcel.writeTypedList(removedMemberList);

    }
}
