/*
 * Exposes the PDF viewer screen: the custom PDF view, a header card with the title texts and five
 * icons, an upgrade button, a share button and a native ad. The constructor only copies
 * references, and getRoot returns the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import documents.documentreader.pdfreader.worddocument.excel.pdfviewer.PDFView;
import androidx.viewbinding.ViewBinding;

public final class PdfViewerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btnUpgrade;
    public final FloatingActionButton fabShare;
    public final CardView headerContainer;
    public final ImageView ivFile;
    public final ImageView ivMenu;
    public final ImageView ivPDFx;
    public final ImageView ivPlay;
    public final ImageView ivWPS;
    public final NativeAdView nativeAdView;
    public final PDFView pdfView;
    public final TextView tvPdfTitle;
    public final TextView tvTitle;

    /**
     * Sixteen views come in and thirteen are kept. The two inner ConstraintLayouts and the first
     * TextView are dropped. The five ImageViews map in order to ivFile, ivMenu, ivPDFx, ivPlay and
     * ivWPS, and the second and third TextViews become tvPdfTitle and tvTitle.
     */
    public PdfViewerBinding(ConstraintLayout constraintLayout, Button button, FloatingActionButton floatingActionButton, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, NativeAdView nativeAdView2, PDFView pDFView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.btnUpgrade = button;
        this.fabShare = floatingActionButton;
        this.headerContainer = cardView;
        this.ivFile = imageView;
        this.ivMenu = imageView2;
        this.ivPDFx = imageView3;
        this.ivPlay = imageView4;
        this.ivWPS = imageView5;
        this.nativeAdView = nativeAdView2;
        this.pdfView = pDFView;
        this.tvPdfTitle = textView2;
        this.tvTitle = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
