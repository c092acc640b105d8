package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardView cvTop;
    public final ImageView ivLogo;
    public final ImageView ivMenu;
    public final TextView tvDate;
    public final TextView tvName;
    public final TextView tvSize;

    /**
     * The grid row of the file lists. Everything is kept except the second ConstraintLayout. The
     * ImageViews map in order to ivLogo then ivMenu, and the TextViews to tvDate, tvName and tvSize.
     */
    public CardTextBinding(ConstraintLayout constraintLayout, CardView cardView, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.cvTop = cardView;
        this.ivLogo = imageView;
        this.ivMenu = imageView2;
        this.tvDate = textView;
        this.tvName = textView2;
        this.tvSize = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
