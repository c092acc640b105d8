/*
 * Binds the office-document viewer screen, whose toolbar carries file details and a native ad.
 * inflate expands activity_office_viewer unattached and hands the root to bind. bind looks up
 * children by id and derives the two inner layouts and the ad card from the parents of ivFile,
 * ivEdit and navTop instead of by id. The constructor keeps the buttons, the five icons, the ad's
 * containers and headline, and the file name and size texts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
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

import documents.documentreader.pdfreader.worddocument.excel.R;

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
    public final TextView tvAdHeadline;
    public final TextView tvFileName;
    public final TextView tvFileSize;

    /**
     * The five ImageViews map in order to ivEdit, ivFile, ivFileType, ivFormat and ivMenu. The two
     * LinearLayouts map to llAdChoices then llAdContent. tvFileName and tvFileSize are the second
     * and third TextViews; the first is tvAdHeadline. The inner layouts and the CardView are not kept.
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
        this.tvAdHeadline = textView;
        this.tvFileName = textView2;
        this.tvFileSize = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ToolbarAdBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root stays detached, so the caller
        // attaches getRoot itself.
        return bind(inflater.inflate(R.layout.activity_office_viewer, null, false));
    }

    /**
     * A root that is not a ConstraintLayout, or a found view of the wrong class, throws
     * ClassCastException. Any other absent id is passed on as null and leaves its field null.
     */
    public static ToolbarAdBinding bind(View root) {
        // ivFile, ivEdit and navTop are fetched first because their parents supply the
        // constructor's inner layouts and CardView. If any of the three is absent, getParent on
        // null throws NullPointerException before the binding is built.
        ImageView ivFile = root.findViewById(R.id.ivFile);
        ImageView ivEdit = root.findViewById(R.id.ivEdit);
        NativeAdView navTop = root.findViewById(R.id.navTop);
        // ivEdit precedes ivFile here to match the constructor's first two ImageView slots;
        // swapping them would swap the two fields. Each parent must be of the cast class, a
        // ConstraintLayout or CardView, or the cast throws.
        return new ToolbarAdBinding((ConstraintLayout) root, root.findViewById(R.id.btnCancel), root.findViewById(R.id.btnUpgrade),
                (ConstraintLayout) ivFile.getParent(), (ConstraintLayout) ivEdit.getParent(), (CardView) navTop.getParent(), ivEdit, ivFile,
                root.findViewById(R.id.ivFileType), root.findViewById(R.id.ivFormat), root.findViewById(R.id.ivMenu),
                root.findViewById(R.id.llAdChoices), root.findViewById(R.id.llAdContent), navTop, root.findViewById(R.id.tvAdHeadline),
                root.findViewById(R.id.tvFileName), root.findViewById(R.id.tvFileSize));
    }
}
