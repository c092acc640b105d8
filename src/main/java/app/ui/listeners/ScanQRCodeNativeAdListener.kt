/*
 * Fills the QR scan screen's native ad card once an ad loads. headline is registered on
 * nativeAdView, and callToAction and icon are registered when used. setNativeAd then binds the ad,
 * and the card becomes visible last. The binding is taken from the activity when the callback
 * fires.
 */
package app.ui.listeners

import app.util.calc.TextMathUtils
import android.view.View
import android.widget.TextView
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ScanQRCodeActivity
import com.google.android.gms.ads.nativead.NativeAd

class ScanQRCodeNativeAdListener(val activity: ScanQRCodeActivity) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val binding = activity.binding
        // Assigned first, since the cast below requires headline to be a TextView.
        binding.nativeAdView.headlineView = binding.headline
        // The headline is shown. Without a call to action the button is INVISIBLE, so the card keeps
        // its size; otherwise the button is registered and labelled.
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

        // No icon makes it GONE, so its space collapses, unlike the INVISIBLE button.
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
