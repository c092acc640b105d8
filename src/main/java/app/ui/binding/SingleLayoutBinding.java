/*
 * Holds only the ConstraintLayout root of a layout and returns it from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * The TextView argument is ignored, so this binding gives no access to it.
     */
    public SingleLayoutBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
