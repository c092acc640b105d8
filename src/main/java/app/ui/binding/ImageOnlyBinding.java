/*
 * Keeps a ConstraintLayout root and a single ImageView named indeterminateBar, and returns the
 * root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView indeterminateBar;

    /**
     * Only the first ImageView is stored; the two inner layouts, the AppCompatImageView and the
     * TextView are taken and discarded.
     */
    public ImageOnlyBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout3, TextView textView) {
        this.rootView = constraintLayout;
        this.indeterminateBar = imageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
