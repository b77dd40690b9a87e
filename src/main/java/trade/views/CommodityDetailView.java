package trade.views;

/**
 * Commodity view of the create-template screen.
 */
public interface CommodityDetailView extends CommodityView {

    /**
     * templateId is a boxed Long, so it can be null.
     */
    void onTemplateCreated(Long templateId);
}
