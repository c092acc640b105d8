/*
 * Keeps direct references to a list item's word icon, nested RecyclerView and count text under a
 * ConstraintLayout root; getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FileListItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivWord;
    public final RecyclerView rvList;
    public final TextView tvCount;

    /**
     * Of the eight views passed in, four are stored. tvCount is the second TextView, while the
     * inner layout, the CardView and the first and third TextViews are dropped.
     */
    public FileListItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CardView cardView, ImageView imageView, TextView textView, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.ivWord = imageView;
        this.rvList = recyclerView;
        this.tvCount = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
