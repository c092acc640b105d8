/*
 * Pairs a RecyclerView with an empty-list text under a ConstraintLayout root that getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvList;
    public final TextView tvNoFileFound;

    /**
     * Each argument is stored as given, with no checks, so a null view reaches callers as a null
     * field.
     */
    public RecyclerListBinding(ConstraintLayout constraintLayout,  RecyclerView recyclerView,
                    TextView textView) {
        this.rootView = constraintLayout;
        this.rvList = recyclerView;
        this.tvNoFileFound = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
