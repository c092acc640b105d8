package app.ui.listeners

import android.view.View
import android.widget.TextView
import app.util.calc.TextMathUtils
import documents.documentreader.pdfreader.worddocument.excel.view.activity.ScanQRCodeActivity
import i.f.b.b.a.y.c
import i.f.b.b.h.a.b80

class ScanQRCodeNativeAdListener(val activity: ScanQRCodeActivity) : c.c_2 {

    override fun a(nativeAd: c) {
        val binding = activity.binding
        binding.nativeAdView.headlineView = binding.headline
        // A null return hides the action button as INVISIBLE, so the card keeps its size. A
        // non-null return registers the button and sets its label.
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

        // The icon is GONE when the ad has none. It is wired to the ad view only when a drawable
        // is present.
        if ((nativeAd as b80).c == null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.nativeAdView.iconView = binding.icon
            binding.icon.setImageDrawable(nativeAd.c.b_3)
            binding.icon.visibility = View.VISIBLE
        }

        // Bound after the headline, action and icon views are set, and the container is revealed
        // afterwards.
        binding.nativeAdView.setNativeAd(nativeAd)
        binding.nativeAdView.visibility = View.VISIBLE
    }

}
