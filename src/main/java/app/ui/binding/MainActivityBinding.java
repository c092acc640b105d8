/*
 * Holds direct references to the views of two layouts that are inflated together: the main screen
 * as the root and the rating dialog as a separate, detached tree. inflate builds both trees, and
 * the private constructor looks up each view once by id in its own tree, so callers read fields
 * instead of searching. getRoot returns only the main tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;

import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.other.SimpleRatingBar;

/**
 * Views of the main screen (activity_main) and of its rating dialog (dialog_rating, inflated with
 * it and shown through DialogHolder).
 */
public final class MainActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RadioGroup rgViewMode;
    public final RadioButton btnListView;
    public final RadioButton btnGridView;
    public final ImageView ivRate;
    public final ImageView ivSort;
    public final ImageView ivMenu;
    public final TabLayout tabLayout;
    public final ViewPager vpPager;
    public final NativeAdView nativeAdView;
    public final TextView headline;
    public final Button callToAction;
    public final ImageView icon;
    public final ImageView ivCloseAd;
    /**
     * Root of the separate dialog_rating tree, not a child of rootView; the three fields after it
     * are found inside it.
     */
    public final View ratingLayout;
    public final SimpleRatingBar ratingView;
    public final Button btnNotNow;
    public final Button btnExit;

    /**
     * Each findViewById searches only the tree it is called on, so the rating ids must be looked
     * up on rating rather than root, or those fields would be null.
     */
    private MainActivityBinding(LinearLayout root, View rating) {
        this.rootView = root;
        this.rgViewMode = root.findViewById(R.id.rgViewMode);
        this.btnListView = root.findViewById(R.id.btnListView);
        this.btnGridView = root.findViewById(R.id.btnGridView);
        this.ivRate = root.findViewById(R.id.ivRate);
        this.ivSort = root.findViewById(R.id.ivSort);
        this.ivMenu = root.findViewById(R.id.ivMenu);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.vpPager = root.findViewById(R.id.vpPager);
        this.nativeAdView = root.findViewById(R.id.nativeAdView);
        this.headline = root.findViewById(R.id.headline);
        this.callToAction = root.findViewById(R.id.callToAction);
        this.icon = root.findViewById(R.id.icon);
        this.ivCloseAd = root.findViewById(R.id.ivCloseAd);
        this.ratingLayout = rating;
        this.ratingView = rating.findViewById(R.id.ratingView);
        this.btnNotNow = rating.findViewById(R.id.btnNotNow);
        this.btnExit = rating.findViewById(R.id.btnExit);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // Both layouts are inflated with a null parent and attachToRoot false, so neither is
        // attached here; the cast requires activity_main's top element to be a LinearLayout.
        return new MainActivityBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false),
                inflater.inflate(R.layout.dialog_rating, null, false));
    }

    @Override
    public View getRoot() {
        // The rating tree is not part of this view and has to be shown separately.
        return rootView;
    }
}
