/*
 * A plain holder for the section's date, time and time zone, each paired with a flag that says
 * whether that part changed. equals, hashCode and toString all cover the same six fields, so two
 * items with equal values and flags match and hash alike.
 */
package sg.solsavo.mapp.custom_views.app_reply_by_section;

import java.util.Date;

import sg.solsavo.mapp.pojos.DropDownOption;

public class ReplyBySectionData {
    Date date;
    boolean dateChanged;
    Date time;
    boolean timeChanged;
    DropDownOption timeZone;
    boolean timeZoneChanged;

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setTimeZone(DropDownOption timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * This lets a subclass refuse equality with its parent. equals asks the other object, which
     * keeps the check symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ReplyBySectionData;
    }

    public Date getTime() {
        return this.time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public DropDownOption getTimeZone() {
        return this.timeZone;
    }

    public boolean isDateChanged() {
        return this.dateChanged;
    }

    public boolean isTimeChanged() {
        return this.timeChanged;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReplyBySectionData)) {
            return false;
        }
        ReplyBySectionData other = (ReplyBySectionData) o;
        // The check is asked of the other object, so a subclass that overrides canEqual can reject
        // this one.
        if (!other.canEqual(this)) {
            return false;
        }
        Date name$time = getTime();
        Date other$time = other.getTime();
        // The comparison is null-safe: two null times are equal, but a null time against a
        // non-null one is not.
        if (name$time == null ? other$time != null : !name$time.equals(other$time)) {
            return false;
        }
        if (isTimeChanged() != other.isTimeChanged()) {
            return false;
        }
        DropDownOption name$timeZone = getTimeZone();
        DropDownOption other$timeZone = other.getTimeZone();
        if (name$timeZone == null ? other$timeZone != null : !name$timeZone.equals(other$timeZone)) {
            return false;
        }
        if (isTimeZoneChanged() != other.isTimeZoneChanged()) {
            return false;
        }
        Date name$date = getDate();
        Date other$date = other.getDate();
        if (name$date == null ? other$date != null : !name$date.equals(other$date)) {
            return false;
        }
        return isDateChanged() == other.isDateChanged();
    }

    public boolean isTimeZoneChanged() {
        return this.timeZoneChanged;
    }

    @Override
    public int hashCode() {

        Date name$time = getTime();
        // Each field is folded in turn by multiplying the running result and adding that field's
        // hash. A null or boolean field adds a fixed constant, so items that are equal under
        // equals get the same value.
        int result = ((name$time == null ? 43 : name$time.hashCode()) + 59) * 59 + (isTimeChanged() ? 79 : 97);
        DropDownOption name$timeZone = getTimeZone();
        result = (result * 59 + (name$timeZone == null ? 43 : name$timeZone.hashCode())) * 59 + (isTimeZoneChanged() ? 79 : 97);
        Date name$date = getDate();
        return ((result * 59) + (name$date == null ? 43 : name$date.hashCode())) * 59 + (isDateChanged() ? 79 : 97);
    }

    @Override
    public String toString() {

        return "ReplyBySectionData(time=" + getTime() + ", timeChanged=" + isTimeChanged() + ", timeZone=" + getTimeZone() + ", timeZoneChanged=" + isTimeZoneChanged() + ", date=" + getDate() + ", dateChanged=" + isDateChanged() + ")";
    }
}
