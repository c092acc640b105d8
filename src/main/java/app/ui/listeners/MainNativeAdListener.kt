/*
 * Fills the main screen's native ad card when an ad loads. headline is registered on nativeAdView,
 * and callToAction and icon are registered when used. setNativeAd then binds the ad, and the card
 * is shown last.
 */
package app.ui.listeners

import app.util.calc.TextMathUtils
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity

class MainNativeAdListener(val activity: MainActivity) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val binding = activity.binding
        binding.nativeAdView.headlineView = binding.headline
        // A null result from setTextAndGetValue leaves the button INVISIBLE, keeping its space.
        // Otherwise the button is registered and labelled with the ad's call to action.
        if (TextMathUtils.setTextAndGetValue(
                nativeAd,
                binding.nativeAdView.headlineView as TextView
            ) == null
        ) {
            binding.callToAction.visibility = View.INVISIBLE
        } else {
            binding.callToAction.visibility = View.VISIBLE
            binding.nativeAdView.callToActionView = binding.callToAction
            binding.callToAction.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.nativeAdView.iconView = binding.icon
            binding.icon.setImageDrawable(nativeAd.icon!!.drawable)
            binding.icon.visibility = View.VISIBLE
        }

        binding.nativeAdView.setNativeAd(nativeAd)
        binding.nativeAdView.visibility = View.VISIBLE
    }

}
