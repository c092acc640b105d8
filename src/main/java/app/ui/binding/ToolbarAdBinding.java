package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a file toolbar with edit, format and menu actions and a native ad view.
 */
public final class ToolbarAdBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btnCancel;
    public final FloatingActionButton btnUpgrade;
    public final ImageView ivEdit;
    public final ImageView ivFile;
    public final ImageView ivFileType;
    public final ImageView ivFormat;
    public final ImageView ivMenu;
    public final LinearLayout llAdChoices;
    public final LinearLayout llAdContent;
    public final NativeAdView navTop;
    public final TextView tvFileName;
    public final TextView tvFileSize;

    /**
     * The five ImageViews map in order to ivEdit, ivFile, ivFileType, ivFormat and ivMenu. The two
     * LinearLayouts map to llAdChoices then llAdContent. tvFileName and tvFileSize are the second
     * and third TextViews. The first TextView, the inner layouts and the CardView are not kept.
     */
    public ToolbarAdBinding(ConstraintLayout constraintLayout, Button button, FloatingActionButton floatingActionButton, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout, LinearLayout linearLayout2, NativeAdView navTop2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.btnCancel = button;
        this.btnUpgrade = floatingActionButton;
        this.ivEdit = imageView;
        this.ivFile = imageView2;
        this.ivFileType = imageView3;
        this.ivFormat = imageView4;
        this.ivMenu = imageView5;
        this.llAdChoices = linearLayout;
        this.llAdContent = linearLayout2;
        this.navTop = navTop2;
        this.tvFileName = textView2;
        this.tvFileSize = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
