/*
 * Fills the zip files screen's native ad card when an ad loads. tvTime is registered on
 * nativeAdView as the headline view, and btnTryNow and ivFile as the action and icon views when
 * used, before setNativeAd binds the ad. The card turns visible last, and the activity's binding
 * is read when the callback runs.
 */
package app.ui.listeners

import app.util.calc.TextMathUtils
import android.view.View
import android.widget.TextView
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ZipFilesActivity
import com.google.android.gms.ads.nativead.NativeAd

class ZipFilesNativeAdListener(val activity: ZipFilesActivity) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val binding = activity.binding
        // Assigned before the cast below, which needs tvTime to be a TextView.
        binding.nativeAdView.headlineView = binding.tvTime
        // Without a call to action the button turns INVISIBLE rather than GONE, holding its place.
        // Otherwise it becomes the registered call-to-action and shows the ad's text.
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

        // An absent icon is GONE, so ivFile gives up its space, unlike the button.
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
