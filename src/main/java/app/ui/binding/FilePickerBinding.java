/*
 * Exposes a file-picker screen with a custom file list inside a pull-to-refresh layout, a plain
 * RecyclerView of tabs, and a native ad with its button, images and time text. The constructor
 * only copies references, and getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import documents.documentreader.pdfreader.worddocument.excel.other.filepicker.widget.RecyclerViewFilePicker;
import androidx.viewbinding.ViewBinding;

public final class FilePickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton btnTryNow;
    public final ImageView ivFile;
    public final ImageView ivLeft;
    public final NativeAdView nativeAdView;
    public final RecyclerViewFilePicker rvList;
    public final RecyclerView rvTabs;
    public final SwipeRefreshLayout srlRefresh;
    public final TextView tvTime;

    /**
     * Fourteen views come in and nine are kept. The three inner ConstraintLayouts, including the
     * one placed after the images, are dropped, along with the first and third TextViews; tvTime
     * takes the second. The custom list precedes the tab RecyclerView.
     */
    public FilePickerBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout4, NativeAdView nativeAdView2, RecyclerViewFilePicker recyclerViewFilePicker, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.btnTryNow = appCompatButton;
        this.ivFile = imageView;
        this.ivLeft = imageView2;
        this.nativeAdView = nativeAdView2;
        this.rvList = recyclerViewFilePicker;
        this.rvTabs = recyclerView;
        this.srlRefresh = swipeRefreshLayout;
        this.tvTime = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
