/*
 * Holds direct references to the try-now button and logo image of a layout whose root is a
 * ConstraintLayout; getRoot hands that root back for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton btnTryNow;
    public final ImageView ivLogo;

    /**
     * Only the root, the button and the ImageView are stored; the inner layout, the CardView and
     * both TextViews are accepted and dropped.
     */
    public ButtonImageBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, ConstraintLayout constraintLayout2, CardView cardView, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.btnTryNow = appCompatButton;
        this.ivLogo = imageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
