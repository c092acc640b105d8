/*
 * Binds the camera-scan screen. inflate expands the camera_scan layout, finds each child by id and
 * passes them to the constructor, which keeps the preview, the detection overlay, the gallery and
 * scan images and the native ad views as public fields. Callers read the fields directly and
 * attach getRoot to their window; no state is shared between instances.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.other.MLKitImageAnalyzer.overlay.GraphicOverlay;
import androidx.viewbinding.ViewBinding;

public final class CameraScanBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton callToAction;
    public final PreviewView previewView;
    public final FrameLayout frontContainer;
    public final ImageView ivGallery;
    public final ImageView icon;
    public final ImageView ivScan;
    public final NativeAdView nativeAdView;
    public final GraphicOverlay surfaceView;
    public final TextView headline;

    /**
     * The PreviewView sits second, before the inner layouts. The ImageViews map in order to
     * ivGallery, icon and ivScan. headline is the second TextView. The two extra ConstraintLayouts
     * and the other TextViews are not stored.
     */
    public CameraScanBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, PreviewView previewView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, NativeAdView nativeAdView2, GraphicOverlay graphicOverlay, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.callToAction = appCompatButton;
        this.previewView = previewView;
        this.frontContainer = frameLayout;
        this.ivGallery = imageView;
        this.icon = imageView2;
        this.ivScan = imageView3;
        this.nativeAdView = nativeAdView2;
        this.surfaceView = graphicOverlay;
        this.headline = textView2;
    }

    /** Inflates layout camera_scan; its views are looked up by the ids of the fields they fill. */
    public static CameraScanBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and attachToRoot false, the layout's own root comes back unattached, so
        // the caller must place getRoot into its window, and the root's layout parameters are not
        // resolved against any parent.
        View root = layoutInflater.inflate(R.layout.camera_scan, null, false);
        // The fourteen lookups must follow the constructor's parameter order. Each generic
        // findViewById result is cast to the parameter type, so a view of another class throws
        // ClassCastException. A missing id passes null through unchecked and leaves that field
        // null. clTop and clAd fill the two inner layout slots, and tvTitle, headline and
        // tvAdLabel fill the three TextView slots in that order.
        return new CameraScanBinding((ConstraintLayout) root, root.findViewById(R.id.callToAction),
                root.findViewById(R.id.previewView), root.findViewById(R.id.clTop), root.findViewById(R.id.clAd),
                root.findViewById(R.id.frontContainer), root.findViewById(R.id.ivGallery), root.findViewById(R.id.icon),
                root.findViewById(R.id.ivScan), root.findViewById(R.id.nativeAdView), root.findViewById(R.id.surfaceView),
                root.findViewById(R.id.tvTitle), root.findViewById(R.id.headline), root.findViewById(R.id.tvAdLabel));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
