/*
 * Holds a country's code, id and name, filled from JSON by Gson through the SerializedName and
 * Expose annotations, and serves as an OptionItem whose label is the name and whose value is the
 * id. When filtering, the superclass's filterable fields are extended with a short alias taken
 * from the name.
 */
package sg.solsavo.mapp.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Country extends OptionItem implements Serializable{

	// =============================================
	// Constants
	// =============================================

	static final long serialVersionUID = -1L;

	// =============================================
	// Properties
	// =============================================

	@SerializedName("code")
	@Expose
	public String code;
	
	@SerializedName("id")
	@Expose
	public Long id;
	
	@SerializedName("name")
	@Expose
	public String name;
	

	// =============================================
	// Utility methods
	// =============================================
	
	private String getShortName() {
		// Stays null for any other name, so getFilterableFields then appends a null entry.
		String shortName = null;
		
		// Trimmed and case-insensitive, so " United Kingdom " gives "uk"; a null name throws
		// NullPointerException here.
		if (name.trim().equalsIgnoreCase("united states of america")) {
			shortName = "usa";
		} else if (name.trim().equalsIgnoreCase("united kingdom")) {
			shortName = "uk";
		}
		
		return shortName;
	}
	
	// =============================================
	// Getters
	// =============================================

	public String getCode() {
		return code;
	}
	
	@Override
	public List<String> getFilterableFields() {
		List<String> fields = super.getFilterableFields();
		// The list returned by the superclass is changed in place and then returned.
		fields.add(getShortName());
		
		return fields;
	}
		
	public Long getId() {
		return id;
	}
	
	@Override
	public String getLabel() {
		return name;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public Long getValue() {
		// The option value is the id, so a country without an id yields null.
		return id;
	}

	// =============================================
	// Setters
	// =============================================

	public void setCode(String code) {
		this.code = code;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	// =============================================
	// Other
	// =============================================

	@Override
	public String toString() {
		// Shows the name, the same text as the label.
		return getLabel();
	}
	
}
