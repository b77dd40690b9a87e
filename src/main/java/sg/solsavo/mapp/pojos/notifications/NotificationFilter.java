/*
 * Builds paged notification list requests from a keyword, an optional status filter, a sort field
 * and a sort direction, which Gson serializes. createRequest sets page 1, size 20, sorting by
 * createdDate with direction 0. The PagingModel overrides reuse it for the default body and for
 * copies.
 */
package sg.solsavo.mapp.pojos.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import sg.solsavo.mapp.utils.paging_helper.PagingModel;

public class NotificationFilter extends PagingModel {

	@SerializedName("keyword")
	@Expose
	private String keyword;

	@SerializedName("statuses")
	@Expose
	private List<Long> statuses;

	@SerializedName("orderByField")
	@Expose
	private String orderByField;

	@SerializedName("orderDir")
	@Expose
	private int orderDir;

	public static NotificationFilter createRequest(String keyword, long dealStatus) {
		NotificationFilter request = new NotificationFilter();

		request.keyword = keyword;
		request.orderDir = 0;
		request.pageNumber = 1;
		request.pageSize = 20;
		request.orderByField = "createdDate";
		request.setStatus(dealStatus);

		return request;
	}

	@Override
	public PagingModel getDefaultRequestBody() {
		return createRequest("", 0L);
	}

	@Override
	protected PagingModel getInstanceCopy() {
		// The copy starts from createRequest and does not take pageNumber or pageSize from this,
		// so it keeps 1 and 20; the statuses list is shared by reference, not cloned.
		NotificationFilter request = NotificationFilter.createRequest("", 0L);
		request.keyword = this.keyword;
		request.statuses = this.statuses;
		request.orderByField = this.orderByField;
		request.orderDir = this.orderDir;

		return request;
	}

	/**
	 * Set NotificationStatus status
	 *
	 * @param status Use 0 for All status
	 */
	public void setStatus(long status) {
		// A status of 0 means all statuses. It clears any earlier statuses list.
		if (status != 0) {
			// The single status goes into an immutable list, so setStatus(3) sends statuses [3],
			// and that list cannot be added to later.
			statuses = Collections.singletonList(status);
		} else {
			statuses = null;
		}
	}
}
