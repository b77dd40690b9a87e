package sg.solsavo.mapp.custom_views.app_expandable_quality;

import sg.solsavo.mapp.pojos.new_trade.responce_models.QualityItem;

/**
 * One quality of an offer as the read-only quality list shows it: its name as header, its
 * specification and other information when expanded.
 */
public class ExpandableQualityItemData implements ExpandableQualityItem {

    private final QualityItem quality;
    private boolean deleted;
    private boolean expanded;

    /**
     * Instances are made only through from.
     */
    private ExpandableQualityItemData(QualityItem quality) {
        this.quality = quality;
    }

    public static ExpandableQualityItemData from(QualityItem quality) {
        return new ExpandableQualityItemData(quality);
    }

    @Override
    public Long getId() {
        // quality must not be null; every getter reads it.
        return quality.getId();
    }

    /**
     * The generated name (template name with its commodities) when the server sent one.
     */
    public String getTitle() {
        String generated = quality.getGeneratedName();
        // An empty generated name counts as missing and falls back to the plain name.
        return generated != null && !generated.isEmpty() ? generated : quality.getName();
    }

    /**
     * Specification and other information, one per line; empty when the quality has neither.
     */
    public String getDetails() {
        StringBuilder details = new StringBuilder();
        if (quality.getSpecificationInfo() != null && !quality.getSpecificationInfo().isEmpty()) {
            details.append(quality.getSpecificationInfo());
        }
        if (quality.getOtherInfo() != null && !quality.getOtherInfo().isEmpty()) {
            // A newline is added only between two parts. Specification "A" and other "B" give
            // "A\nB"; only "B" gives "B".
            if (details.length() > 0) details.append('\n');
            details.append(quality.getOtherInfo());
        }
        return details.toString();
    }

    public QualityItem getQuality() {
        return quality;
    }

    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The expanded state is kept on the data, not on the row view.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
