package trade.views;

/**
 * View of the image screen: told how loading and saving an image ended.
 */
public interface ActionView extends LifecycleView {

    /**
     * Outcome of loading the image; saving reports through its own pair.
     */
    void onImageLoaded();

    void onImageFailed();

    void onSaveSuccess();

    void onSaveFailed();
}
