/*
 * Exposes a screen built around a lockable scroll view, with two try-now buttons, an ad container,
 * a close image, a header text and a loading container with its text. The constructor copies
 * references, and getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import documents.documentreader.pdfreader.worddocument.excel.other.LockableScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollableBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton btnTryNow;
    public final AppCompatButton btnTryNow2;
    public final ConstraintLayout clAdContainer;
    public final ImageView ivClose;
    public final TextView tvLoading;
    public final LinearLayout progressContainer;
    public final LockableScrollView scrollView;
    public final TextView tvHeader;

    /**
     * Fourteen views come in and nine are kept. The second inner ConstraintLayout, both CardViews,
     * the ProgressBar and the second TextView are dropped. clAdContainer is the first inner
     * layout, tvLoading the first TextView and tvHeader the third.
     */
    public ScrollableBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, CardView cardView, CardView cardView2, ImageView imageView, TextView textView, LinearLayout linearLayout, ProgressBar progressBar, LockableScrollView lockableScrollView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.btnTryNow = appCompatButton;
        this.btnTryNow2 = appCompatButton2;
        this.clAdContainer = constraintLayout2;
        this.ivClose = imageView;
        this.tvLoading = textView;
        this.progressContainer = linearLayout;
        this.scrollView = lockableScrollView;
        this.tvHeader = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
