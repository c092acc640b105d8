/*
 * Fills the office viewer's native ad when one loads, using navTop as the ad view. The asset views
 * are registered on it first, setNativeAd binds the ad, and navTop is shown only at the end. The
 * activity's binding is read when the callback runs.
 */
package app.ui.listeners

import app.util.calc.TextMathUtils
import android.view.View
import android.widget.TextView
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity
import com.google.android.gms.ads.nativead.NativeAd

class OfficeViewerNativeAdListener(val activity: OfficeViewerActivity) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val binding = activity.binding
        // The cast below needs tvAdHeadline to be a TextView.
        binding.navTop.headlineView = binding.tvAdHeadline
        // This layout uses tvAdHeadline, btnCancel and ivEdit as the headline, action and icon. A
        // null result leaves the button INVISIBLE, so it still takes space.
        if (TextMathUtils.setTextAndGetValue(
                nativeAd,
                binding.navTop.headlineView as TextView
            ) == null
        ) {
            binding.btnCancel.visibility = View.INVISIBLE
        } else {
            binding.btnCancel.visibility = View.VISIBLE
            binding.navTop.callToActionView = binding.btnCancel
            binding.btnCancel.text = nativeAd.callToAction
        }

        // A missing icon uses GONE, so ivEdit's space collapses, unlike btnCancel.
        if (nativeAd.icon == null) {
            binding.ivEdit.visibility = View.GONE
        } else {
            binding.navTop.iconView = binding.ivEdit
            binding.ivEdit.setImageDrawable(nativeAd.icon.drawable)
            binding.ivEdit.visibility = View.VISIBLE
        }

        binding.navTop.setNativeAd(nativeAd)
        binding.navTop.visibility = View.VISIBLE
    }

}
