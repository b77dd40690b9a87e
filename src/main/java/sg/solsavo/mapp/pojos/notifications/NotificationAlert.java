/*
 * Models one notification as Gson reads it, with Lombok getters for every field and a setter only
 * for status. Recycler filtering matches on the deal id alone. Static predicates sort numeric type
 * ids into overlapping groups, and instance helpers apply some of them to the alert's own type and
 * status.
 */
package sg.solsavo.mapp.pojos.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.recycler.filter.FilterableItem;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import sg.solsavo.mapp.pojos.templates.Picture;
import sg.solsavo.mapp.utils.SafeExecutor;

@EqualsAndHashCode
@Getter
public class NotificationAlert implements FilterableItem {

	@Expose
	@SerializedName("id")
	private Long notificationId;

	@Expose
	@SerializedName("dealID")
	private Long dealId;

	@Expose
	@SerializedName("dealName")
	private String dealName;

	@Expose
	@SerializedName("ownerUserName")
	private String ownerUserName;

	@Expose
	@SerializedName("createdByUserName")
	private String createdByUserName;

	@Expose
	@SerializedName("companyName")
	private String companyName;

	@Expose
	@SerializedName("status")
	@Setter
	private Integer status;

	@Expose
	@SerializedName("typeID")
	private Integer typeId;

	@Expose
	@SerializedName("firstQualityName")
	private String firstQualityName;

	@Expose
	@SerializedName("validityDate")
	private Date validityDate;

	@Expose
	@SerializedName("validityTimeZoneOffsetName")
	private String validityTimeZoneOffsetName;

	@Expose
	@SerializedName("validityTimeZoneName")
	private String validityTimeZoneName;

	@Expose
	@SerializedName("notificationTypeDisplayName")
	private String notificationTypeDisplayName;

	@Expose
	@SerializedName("createdDate")
	private Date createdDate;

	@Expose
	@SerializedName("userPicture")
	private Picture userPicture;

	@Expose
	@SerializedName("companyPicture")
	private Picture companyPicture;

	@Override
	public List<String> getFilterableFields() {
		List<String> fields = new ArrayList<>();
		// String.valueOf on a null dealId gives the text "null", so an alert with no deal still
		// yields one filter field.
		fields.add(String.valueOf(dealId));
		return fields;
	}

	public boolean isTypeInGroupD() {
		// The boxed typeId is unboxed to call the int predicate, so typeId must be non-null here.
		return isTypeGroupD(typeId);
	}

	public boolean isTypeInGroupE() {
		return isTypeGroupE(typeId);
	}

	public boolean isStatusOne() {
		// The boxed status is compared with 1 by value, because Integer == int unboxes; false is
		// the default passed to SafeExecutor.mapOrDefault.
		return SafeExecutor.mapOrDefault(status, false, value -> status == 1);
	}

	public boolean isStatusTwo() {
		return SafeExecutor.mapOrDefault(status, false, value -> status == 2);
	}

	public static boolean isForDeal(NotificationAlert alert, long dealId) {
		// The null check comes first so equals is never called on null; the long argument is boxed
		// to Long, so an alert with dealID 42 matches 42L by value.
		return alert.getDealId() != null && alert.getDealId().equals(dealId);
	}

	/**
	 * Group D (3, 4, 9, 10) and group E (1, 2, 7, 8) share no ids, while group A contains all of
	 * group D.
	 */
	public static boolean isTypeGroupD(int typeId) {
		return typeId == 3 || typeId == 4 || typeId == 9 || typeId == 10;
	}

	public static boolean isTypeGroupE(int typeId) {
		return typeId == 1 || typeId == 2 || typeId == 7 || typeId == 8;
	}

	/**
	 * The groups overlap, so one id can fall in several; for example, 10 is in groups A, B, C and
	 * D.
	 */
	public static boolean isTypeGroupA(int typeId) {
		return typeId == 3 || typeId == 4 || typeId == 6 ||
				typeId == 12 || typeId == 9 || typeId == 10 ||
				typeId == 17 || typeId == 18 ||
				typeId == 21 || typeId == 22
				;
	}

	public static boolean isTypeGroupB(int typeId) {
		return
				typeId == 1 || typeId == 3 || typeId == 8 ||
				typeId == 5 || typeId == 6 || typeId == 10 ||
				typeId == 11 || typeId == 12 ||
				typeId == 13 || typeId == 14 ||
				typeId == 15 || typeId == 16 ||
				typeId == 17 || typeId == 18;
	}

	/**
	 * Groups C and F split 1 to 22 with no overlap: C holds 7 to 12 and the even ids from 14 to
	 * 22, and F holds 1 to 6 and the odd ids from 13 to 21.
	 */
	public static boolean isTypeGroupC(int typeId) {
		return typeId == 7 || typeId == 8 || typeId == 9 || typeId == 10 ||
		typeId == 11 || typeId == 12 || typeId == 14 || typeId == 16 || typeId == 18 || typeId == 20 || typeId == 22;
	}

	public static boolean isTypeGroupF(int typeId) {
		return typeId == 1 || typeId == 2 || typeId == 3 || typeId == 4|| typeId == 5 || typeId == 6
				|| typeId == 13 || typeId == 15 || typeId == 17 || typeId == 19 || typeId == 21;
	}

	public static boolean isTypeInRange100To103(int typeId) {
		// The cases fall through to one return true, and any id outside 100 to 103 drops out of
		// the switch to false.
		switch (typeId) {
			case 100:
			case 101:
			case 102:
			case 103:
				return true;
		}
		return false;
	}

	public static boolean isTypeInRange23To25(int typeId) {
		// Id 25 matches here and also satisfies isApprovalType.
		switch (typeId) {
			case 23:
			case 24:
			case 25:
				return true;
		}
		return false;
	}

	/**
	 * Type 25 is the push about an approved request that opens its offer; its notification is
	 * marked read once that offer has been read.
	 */
	public static boolean isApprovalType(int typeId) {
		return typeId == 25;
	}

	public static boolean isTypeFiveOrSix(int typeId) {
		switch (typeId) {
			case 5:
			case 6:
				return true;
		}
		return false;
	}

	public static boolean isTypeUpTo22(int typeId) {
		// There is no lower bound, so 0 and negative ids pass as well; 23 and above fail.
		return typeId <= 22;
	}

	@Override
	public String toString() {
		// Reads go through the getters, and most labels use the JSON key names, such as dealID and
		// typeID, instead of the field names.
		return "NotificationAlert(id=" + getNotificationId() + ", dealID=" + getDealId() + ", dealName=" + getDealName()
				+ ", ownerUserName=" + getOwnerUserName() + ", createdByUserName=" + getCreatedByUserName()
				+ ", companyName=" + getCompanyName() + ", status=" + getStatus() + ", typeID=" + getTypeId()
				+ ", firstQualityName=" + getFirstQualityName() + ", validityDate=" + getValidityDate()
				+ ", validityTimeZoneOffsetName=" + getValidityTimeZoneOffsetName()
				+ ", vlidityTimeZoneName=" + getValidityTimeZoneName()
				+ ", notificationTypeDisplayName=" + getNotificationTypeDisplayName() + ", createdDate=" + getCreatedDate()
				+ ", userPicture=" + getUserPicture() + ", companyPicture=" + getCompanyPicture() + ")";
	}
}
