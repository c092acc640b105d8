/*
 * Exposes a tabbed screen: a TabLayout with a ViewPager, a file-name text and a native ad with its
 * try-now button and file, PDFx and WPS images. The constructor only copies references, and
 * getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

public final class TabbedAdBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton btnTryNow;
    public final ImageView ivFile;
    public final ImageView ivPDFx;
    public final ImageView ivWPS;
    public final NativeAdView nativeAdView;
    public final TabLayout tabLayout;
    public final TextView tvFileName;
    public final ViewPager vpPager;

    /**
     * Fourteen views come in and nine are kept. The two inner layouts, the CardView and the first
     * and third TextViews are dropped; tvFileName is the second TextView. The three ImageViews map
     * in order to ivFile, ivPDFx and ivWPS.
     */
    public TabbedAdBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, NativeAdView nativeAdView, TabLayout tabLayout2, TextView textView, TextView textView2, TextView textView3, ViewPager viewPager) {
        this.rootView = constraintLayout;
        this.btnTryNow = appCompatButton;
        this.ivFile = imageView;
        this.ivPDFx = imageView2;
        this.ivWPS = imageView3;
        this.nativeAdView = nativeAdView;
        this.tabLayout = tabLayout2;
        this.tvFileName = textView2;
        this.vpPager = viewPager;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
