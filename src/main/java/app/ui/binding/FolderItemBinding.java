/*
 * Keeps references to a folder item's logo, nested file list and two texts under a
 * ConstraintLayout root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FolderItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivLogo;
    public final RecyclerView rvList;
    public final TextView tvName;
    public final TextView tvNoFileFound;

    /**
     * The inner layout, the CardView and the first TextView, which sits before the RecyclerView,
     * are dropped. tvName and tvNoFileFound take the second and third TextViews.
     */
    public FolderItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CardView cardView, ImageView imageView, TextView textView, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.ivLogo = imageView;
        this.rvList = recyclerView;
        this.tvName = textView2;
        this.tvNoFileFound = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
