package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardView cvLogo;
    public final ImageView ivAdChoices;
    public final ImageView ivLogo;
    public final TextView tvAppName;
    public final TextView tvTime;
    public final TextView tvTitle;

    /**
     * Everything is kept except the second ConstraintLayout. The ImageViews map in order to
     * ivAdChoices then ivLogo, and the TextViews to tvAppName, tvTime and tvTitle.
     */
    public CardTextBinding(ConstraintLayout constraintLayout, CardView cardView, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.cvLogo = cardView;
        this.ivAdChoices = imageView;
        this.ivLogo = imageView2;
        this.tvAppName = textView;
        this.tvTime = textView2;
        this.tvTitle = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
