/*
 * Fills the PDF viewer's native ad card when an ad loads. tvTitle becomes the headline view, and
 * btnUpgrade and ivPlay become the action and icon views when used. setNativeAd binds the ad after
 * they are registered, and the card is made visible last. The binding is read from the activity at
 * callback time.
 */
package app.ui.listeners

import app.util.calc.TextMathUtils
import android.view.View
import android.widget.TextView
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity
import com.google.android.gms.ads.nativead.NativeAd

class PdfViewerNativeAdListener(val activity: PdfViewerActivity) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val binding = activity.binding
        // Set before the TextView cast below, which depends on it.
        binding.nativeAdView.headlineView = binding.tvTitle
        // The headline is shown; without a call to action the button goes INVISIBLE and keeps its
        // space. Otherwise it is registered as the call-to-action and labelled.
        if (TextMathUtils.setTextAndGetValue(
                nativeAd,
                binding.nativeAdView.headlineView as TextView
            ) == null
        ) {
            binding.btnUpgrade.visibility = View.INVISIBLE
        } else {
            binding.btnUpgrade.visibility = View.VISIBLE
            binding.nativeAdView.callToActionView = binding.btnUpgrade
            binding.btnUpgrade.text = nativeAd.callToAction
        }

        // With no icon, ivPlay is GONE, so unlike the button it gives up its space.
        if (nativeAd.icon == null) {
            binding.ivPlay.visibility = View.GONE
        } else {
            binding.nativeAdView.iconView = binding.ivPlay
            binding.ivPlay.setImageDrawable(nativeAd.icon!!.drawable)
            binding.ivPlay.visibility = View.VISIBLE
        }

        binding.nativeAdView.setNativeAd(nativeAd)
        binding.nativeAdView.visibility = View.VISIBLE
    }

}
