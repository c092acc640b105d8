/*
 * Keeps references to an item's logo, nested RecyclerView and title text under a ConstraintLayout
 * root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImageRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivLogo;
    public final RecyclerView rvList;
    public final TextView tvTitle;

    /**
     * The inner layout, the CardView and the first and third TextViews are dropped; tvTitle takes
     * the second TextView, the one after the RecyclerView.
     */
    public ImageRecyclerBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CardView cardView, ImageView imageView, TextView textView, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.ivLogo = imageView;
        this.rvList = recyclerView;
        this.tvTitle = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
