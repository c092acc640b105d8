package app.ui.listeners

import android.view.View
import android.widget.TextView
import app.util.calc.TextMathUtils
import documents.documentreader.pdfreader.worddocument.excel.view.activity.MainActivity
import i.f.b.b.a.y.c
import i.f.b.b.h.a.b80

class MainNativeAdListener(val activity: MainActivity) : c.c_2 {

    override fun a(nativeAd: c) {
        val binding = activity.binding
        binding.nativeAdView.headlineView = binding.headline
        // A null result hides the call-to-action but keeps its layout space. A non-null result
        // registers it with the ad view and fills its text.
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

        // No icon means the image is GONE. The icon view is registered and filled only when the ad
        // supplies one.
        if ((nativeAd as b80).c == null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.nativeAdView.iconView = binding.icon
            binding.icon.setImageDrawable(nativeAd.c.b_3)
            binding.icon.visibility = View.VISIBLE
        }

        // Binding happens after every asset view is set, and the container becomes visible only
        // afterwards.
        binding.nativeAdView.setNativeAd(nativeAd)
        binding.nativeAdView.visibility = View.VISIBLE
    }

}
