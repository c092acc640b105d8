/*
 * Fills the all-documents screen's native ad card when an ad loads. tvFileName is registered on
 * nativeAdView as the headline view, and btnTryNow and ivFile as the action and icon views when
 * they are used. setNativeAd then binds the ad, and the card is shown last. The binding is read
 * from the activity at callback time.
 */
package app.ui.listeners

import app.util.calc.TextMathUtils
import android.view.View
import android.widget.TextView
import documents.documentreader.pdfreader.worddocument.excel.view.activity.AllDocumentsActivity
import com.google.android.gms.ads.nativead.NativeAd

class AllDocumentsNativeAdListener(val activity: AllDocumentsActivity) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val binding = activity.binding
        // Set first because the cast below needs this view to be a TextView.
        binding.nativeAdView.headlineView = binding.tvFileName
        // Without a call to action the button is made INVISIBLE rather than
        // GONE, so it keeps its space and the card layout does not shift.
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

        // A missing icon is GONE, unlike the button, so its space collapses.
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
