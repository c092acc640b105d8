/*
 * Exposes a search screen: the SearchView, a RecyclerView of results, a progress bar, a plain View
 * kept as vBgChanger, and a native ad with its button, images and texts. The constructor only
 * copies references; getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import androidx.viewbinding.ViewBinding;

public final class SearchAdBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton btnTryNow;
    public final ImageView ivFile;
    public final ImageView ivLeft;
    public final NativeAdView nativeAdView;
    public final ProgressBar progressBar;
    public final RecyclerView rvSearch;
    public final SearchView svSearch;
    public final View vBgChanger;
    public final TextView tvTime;
    public final TextView tvTitle;

    /**
     * Fourteen views come in and eleven are kept. The two inner ConstraintLayouts and the first
     * TextView are dropped; tvTime and tvTitle take the second and third TextViews.
     */
    public SearchAdBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, ImageView imageView2, NativeAdView nativeAdView2, ProgressBar progressBar2, RecyclerView recyclerView, SearchView searchView, View view, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.btnTryNow = appCompatButton;
        this.ivFile = imageView;
        this.ivLeft = imageView2;
        this.nativeAdView = nativeAdView2;
        this.progressBar = progressBar2;
        this.rvSearch = recyclerView;
        this.svSearch = searchView;
        this.vBgChanger = view;
        this.tvTime = textView2;
        this.tvTitle = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
