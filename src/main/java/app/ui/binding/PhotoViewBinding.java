/*
 * Keeps the zoomable photo view, the menu image and the loading bar of an image-viewing layout,
 * with getRoot returning its ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import androidx.viewbinding.ViewBinding;

public final class PhotoViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivMenu;
    public final PhotoView ivPhotoView;
    public final ProgressBar pbLoading;

    /**
     * The two inner ConstraintLayouts and the TextView are accepted but not stored.
     */
    public PhotoViewBinding(ConstraintLayout constraintLayout, ImageView imageView, PhotoView photoView, ProgressBar progressBar, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView) {
        this.rootView = constraintLayout;
        this.ivMenu = imageView;
        this.ivPhotoView = photoView;
        this.pbLoading = progressBar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
