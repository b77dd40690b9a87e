package sg.solsavo.mapp.utils.paging_helper;

/**
 * A count kept by a paging state; parcelled through PagingInteger$$Parcelable.
 */
public class PagingInteger {

    /**
     * Package-private so PagingModel and the parcel wrapper read and change it directly.
     */
    int value;

    /**
     * Used by PagingInteger$$Parcelable.read(), which sets value after construction.
     */
    public PagingInteger() {
    }

    public PagingInteger(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
