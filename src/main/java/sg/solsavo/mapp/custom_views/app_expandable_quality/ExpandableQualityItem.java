package sg.solsavo.mapp.custom_views.app_expandable_quality;

/**
 * A quality row that a counter diff can mark as deleted by its id.
 */
public interface ExpandableQualityItem {

    /**
     * May be null; an item with a null id is never marked deleted by a diff.
     */
    Long getId();

    void setDeleted(boolean deleted);
}
