/*
 * Exposes the views of a file-picker screen that carries a native ad: the custom file list inside
 * a pull-to-refresh layout, the ad's try-now button, the file and left images, and two text views.
 * The constructor only copies references, and getRoot returns the outer ConstraintLayout for
 * attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import documents.documentreader.pdfreader.worddocument.excel.other.filepicker.widget.RecyclerViewFilePicker;
import androidx.viewbinding.ViewBinding;

public final class FilePickerAdBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton btnTryNow;
    public final ImageView ivFile;
    public final ImageView ivLeft;
    public final NativeAdView nativeAdView;
    public final RecyclerViewFilePicker rvList;
    public final SwipeRefreshLayout srlRefresh;
    public final TextView tvSubTitle;
    public final TextView tvTime;

    /**
     * Sixteen views come in and nine are kept. The three inner ConstraintLayouts, the CardView,
     * the third ImageView and the first and fourth TextViews are dropped. tvSubTitle and tvTime
     * take the second and third TextViews.
     */
    public FilePickerAdBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, NativeAdView nativeAdView2, RecyclerViewFilePicker recyclerViewFilePicker, SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.btnTryNow = appCompatButton;
        this.ivFile = imageView;
        this.ivLeft = imageView2;
        this.nativeAdView = nativeAdView2;
        this.rvList = recyclerViewFilePicker;
        this.srlRefresh = swipeRefreshLayout;
        this.tvSubTitle = textView2;
        this.tvTime = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
