/*
 * Pairs a RecyclerView with an empty-list text under a ConstraintLayout root, which getRoot
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvList;
    public final TextView tvNoFileFound;

    /**
     * All three arguments are stored unchecked; a null passed in stays null in its field.
     */
    public RecyclerTextBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.rvList = recyclerView;
        this.tvNoFileFound = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
