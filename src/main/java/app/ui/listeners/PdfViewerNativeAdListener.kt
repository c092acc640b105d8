package app.ui.listeners

import android.view.View
import android.widget.TextView
import app.util.calc.TextMathUtils
import documents.documentreader.pdfreader.worddocument.excel.view.activity.PdfViewerActivity
import i.f.b.b.a.y.c
import i.f.b.b.h.a.b80

class PdfViewerNativeAdListener(val activity: PdfViewerActivity) : c.c_2 {

    override fun a(nativeAd: c) {
        val binding = activity.binding
        binding.nativeAdView.headlineView = binding.headline
        // When the headline step returns null the button goes INVISIBLE and keeps its space.
        // Otherwise it is registered as the call-to-action and labelled.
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

        // Without an icon the image is GONE. It is registered as the icon view only when a
        // drawable exists.
        if ((nativeAd as b80).c == null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.nativeAdView.iconView = binding.icon
            binding.icon.setImageDrawable(nativeAd.c.b_3)
            binding.icon.visibility = View.VISIBLE
        }

        // The ad is attached last, once its views are set, and only then is the view made visible.
        binding.nativeAdView.setNativeAd(nativeAd)
        binding.nativeAdView.visibility = View.VISIBLE
    }

}
