package trade.views;

/**
 * View of a modal screen (change password) that needs no callbacks beyond BaseView.
 */
public interface ModalView extends BaseView {
}
