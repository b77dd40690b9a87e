/*
 * Holds a quotational period chosen as a drop-down option, with its start date, end date and free
 * text, plus read-only flags for template, date and free-text changes. Lombok builds equals,
 * hashCode and toString over every field, the flags included.
 */
package sg.solsavo.mapp.pojos.data;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import sg.solsavo.mapp.pojos.DropDownOption;

@EqualsAndHashCode
@ToString
public class QuotationalPeriodData {

	private DropDownOption quotationalPeriod;

	private boolean templateChanged;

	@Getter @Setter
	private Date dateStart;

	@Getter
	private Date dateEnd;

	private boolean dateChanged;

	@Getter
	private String freeText;

	private boolean freeTextChanged;

	public void setQuotationalPeriod(DropDownOption quotationalPeriod) {
		this.quotationalPeriod = quotationalPeriod;
	}

	public DropDownOption getQuotationalPeriod() {
		return this.quotationalPeriod;
	}

	public boolean isTemplateChanged() {
		return this.templateChanged;
	}

	public boolean isDateChanged() {
		return this.dateChanged;
	}

	public boolean isFreeTextChanged() {
		return this.freeTextChanged;
	}

	public void setFreeText(String freeText) {
		this.freeText = freeText;
	}

	public void setDateEnd(Date date) {
		this.dateEnd = date;
	}

	/**
	 * Turns an empty string into null, so callers see a single absent value; null passes through,
	 * and a blank string such as " " comes back unchanged.
	 */
	public String getNonEmptyFreeText() {
		return "".equals(freeText) ? null : freeText;
	}

	public QuotationalPeriodData() {
	}

}
