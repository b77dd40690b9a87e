/*
 * Base for dialog view holders: the constructor hands the root to ButterKnife, which finds the
 * generated binding for the concrete subclass and fills its view fields.
 */
package sg.solsavo.mapp.custom_views.app_dialog.view_delegates;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseViewDelegate {

    private View view;

    private Unbinder unbinder;

    public BaseViewDelegate(View view) {
        this.view = view;

        unbinder = ButterKnife.bind(this, view);
    }

    @SuppressWarnings("unchecked")
    public final <VD extends BaseViewDelegate> VD asSelf(){
        return (VD) this;
    }

    public View getView() {
        return view;
    }

    /**
     * A second call throws, because the binding clears its target on the first unbind.
     */
    public void unbindViews(){
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
