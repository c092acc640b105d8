package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import documents.documentreader.pdfreader.worddocument.excel.other.MLKitImageAnalyzer.overlay.GraphicOverlay;
import androidx.viewbinding.ViewBinding;

public final class CameraScanBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton btnTryNow;
    public final PreviewView cameraPreview;
    public final FrameLayout frontContainer;
    public final ImageView ivGallery;
    public final ImageView ivLeft;
    public final ImageView ivScan;
    public final NativeAdView nativeAdView;
    public final GraphicOverlay overlay;
    public final TextView tvTime;

    /**
     * The PreviewView sits second, before the inner layouts. The ImageViews map in order to
     * ivGallery, ivLeft and ivScan. tvTime is the second TextView. The two extra ConstraintLayouts
     * and the other TextViews are not stored.
     */
    public CameraScanBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, PreviewView previewView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, NativeAdView nativeAdView2, GraphicOverlay graphicOverlay, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.btnTryNow = appCompatButton;
        this.cameraPreview = previewView;
        this.frontContainer = frameLayout;
        this.ivGallery = imageView;
        this.ivLeft = imageView2;
        this.ivScan = imageView3;
        this.nativeAdView = nativeAdView2;
        this.overlay = graphicOverlay;
        this.tvTime = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
