/*
 * Fills the search screen's native ad card when an ad arrives. tvTime is registered on
 * nativeAdView as the headline view, and btnTryNow and ivFile as the action and icon views when
 * used. setNativeAd binds the ad after them, and the card is shown last. The binding is read from
 * the activity at callback time.
 */
package app.ui.listeners

import app.util.calc.TextMathUtils
import android.view.View
import android.widget.TextView
import documents.documentreader.pdfreader.worddocument.excel.view.activity.SearchActivity
import com.google.android.gms.ads.nativead.NativeAd

class SearchNativeAdListener(val activity: SearchActivity) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val binding = activity.binding
        // tvTime must be a TextView for the cast below to succeed.
        binding.nativeAdView.headlineView = binding.tvTime
        // The headline is shown. Without a call to action the button stays INVISIBLE, holding its space. Otherwise it becomes
        // the call-to-action view with the ad's text.
        if (TextMathUtils.setTextAndGetValue(
                nativeAd,
                binding.nativeAdView.headlineView as TextView
            ) == null
        ) {
            binding.btnTryNow.visibility = View.INVISIBLE
        } else {
            binding.btnTryNow.visibility = View.VISIBLE
            binding.nativeAdView.callToActionView = binding.btnTryNow
            binding.btnTryNow.text = nativeAd.callToAction
        }

        // A missing icon hides ivFile with GONE, so its space collapses, unlike the button.
        if (nativeAd.icon == null) {
            binding.ivFile.visibility = View.GONE
        } else {
            binding.nativeAdView.iconView = binding.ivFile
            binding.ivFile.setImageDrawable(nativeAd.icon!!.drawable)
            binding.ivFile.visibility = View.VISIBLE
        }

        binding.nativeAdView.setNativeAd(nativeAd)
        binding.nativeAdView.visibility = View.VISIBLE
    }

}
