/*
 * Holds typed references to the main reader screen, whose root is a CoordinatorLayout. It exposes
 * the tab bar and ViewPager for paging content, navigation and option buttons, light-mode icons, a
 * title and a Google Mobile Ads NativeAdView. There is no bind method: the creator must find all
 * thirty-four views and pass them to the constructor, which keeps twenty-two as public final
 * fields. getRoot returns the CoordinatorLayout so it can be set as the activity or fragment
 * content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ReaderMainBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * adOptionBt and the other public final fields are set once in the constructor and never
   * reassigned, so each one refers to the same view for the binding's whole life.
   */
  @NonNull
  public final AppCompatButton adOptionBt;

  @NonNull
  public final Button bottomLightBtn;

  @NonNull
  public final Button bookmarkBt;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final Button btnForward;

  @NonNull
  public final Button btnMoreOption;

  @NonNull
  public final Button btnNextPage;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final AppCompatButton btnSetAsDefault;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final ConstraintLayout clAdaptive;

  /**
   * A ViewPager, not a ViewPager2, so any adapter attached to it must be a classic PagerAdapter.
   */
  @NonNull
  public final ViewPager indexViewPager;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomLight;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivMoon;

  @NonNull
  public final ImageView ivSun;

  /**
   * A NativeAdView from Google Mobile Ads; the ad content must be placed inside this view for it
   * to be shown.
   */
  @NonNull
  public final NativeAdView nativeAd;

  /**
   * topLightSeP and topLightSep are distinct fields whose names differ only in the case of their
   * last letter, so check which one a change is meant for.
   */
  @NonNull
  public final View topLightSeP;

  @NonNull
  public final View topLightSep;

  @NonNull
  public final TabLayout topReaderTbLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Many parameters share a type (Button, ImageView, ConstraintLayout, CardView), so passing two
   * of them in swapped order still compiles and silently binds the wrong view. Match arguments by
   * name.
   */
  public ReaderMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton adOptionBt,
      @NonNull Button bottomLightBtn, @NonNull Button bookmarkBt,
      @NonNull AppCompatButton btnClose, @NonNull Button btnForward,
      @NonNull Button btnMoreOption, @NonNull Button btnNextPage, @NonNull Button btnPrevious,
      @NonNull AppCompatButton btnSetAsDefault, @NonNull AppCompatButton btnShare,
      @NonNull ConstraintLayout clAdaptive, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clShadow, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CardView flBottomNativeWrap, @NonNull CardView flNative, @NonNull CardView flShimmer,
      @NonNull ViewPager indexViewPager, @NonNull ImageView ivBack,
      @NonNull ImageView ivBottomLight, @NonNull ImageView ivEye, @NonNull ImageView ivMoon,
      @NonNull ImageView ivMoonLight, @NonNull ImageView ivSun, @NonNull ImageView ivSunDim,
      @NonNull TextView nativeHeadline, @NonNull NativeAdView nativeAd,
      @NonNull View topLightSeP, @NonNull View topLightSep, @NonNull TabLayout topReaderTbLayout,
      @NonNull TextView topTabConstraint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adOptionBt = adOptionBt;
    this.bottomLightBtn = bottomLightBtn;
    this.bookmarkBt = bookmarkBt;
    this.btnClose = btnClose;
    this.btnForward = btnForward;
    this.btnMoreOption = btnMoreOption;
    this.btnNextPage = btnNextPage;
    this.btnPrevious = btnPrevious;
    this.btnSetAsDefault = btnSetAsDefault;
    this.btnShare = btnShare;
    this.clAdaptive = clAdaptive;
    this.indexViewPager = indexViewPager;
    this.ivBack = ivBack;
    this.ivBottomLight = ivBottomLight;
    this.ivEye = ivEye;
    this.ivMoon = ivMoon;
    this.ivSun = ivSun;
    this.nativeAd = nativeAd;
    this.topLightSeP = topLightSeP;
    this.topLightSep = topLightSep;
    this.topReaderTbLayout = topReaderTbLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * The root is a CoordinatorLayout, unlike the ConstraintLayout roots of the dialog bindings, so
   * callers who need the concrete type must cast rootView or use the field.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
