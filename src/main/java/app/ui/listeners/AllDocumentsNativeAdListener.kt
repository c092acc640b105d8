package app.ui.listeners

import android.view.View
import android.widget.TextView
import app.util.calc.TextMathUtils
import documents.documentreader.pdfreader.worddocument.excel.view.activity.AllDocumentsActivity
import i.f.b.b.a.y.c
import i.f.b.b.h.a.b80

class AllDocumentsNativeAdListener(val activity: AllDocumentsActivity) : c.c_2 {

    override fun a(nativeAd: c) {
        val binding = activity.binding
        binding.nativeAdView.headlineView = binding.headline
        // When setTextAndGetValue returns null the call-to-action is made INVISIBLE rather than
        // GONE, so it keeps its space and the card layout does not shift.
        if (TextMathUtils.setTextAndGetValue(
                nativeAd,
                binding.nativeAdView.headlineView as TextView
            ) == null
        ) {
            binding.callToAction.visibility = View.INVISIBLE
        } else {
            binding.callToAction.visibility = View.VISIBLE
            binding.nativeAdView.callToActionView = binding.callToAction
            binding.callToAction.text = nativeAd.a()
        }

        // With no icon the image is GONE, and it is registered as the ad's icon view only when
        // there is one to show.
        if ((nativeAd as b80).c == null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.nativeAdView.iconView = binding.icon
            binding.icon.setImageDrawable(nativeAd.c.b_3)
            binding.icon.visibility = View.VISIBLE
        }

        // Attached after all asset views are assigned above, and the container is shown only once
        // it is filled.
        binding.nativeAdView.setNativeAd(nativeAd)
        binding.nativeAdView.visibility = View.VISIBLE
    }

}
