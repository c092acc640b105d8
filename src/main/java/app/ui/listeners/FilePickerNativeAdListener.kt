package app.ui.listeners

import android.view.View
import android.widget.TextView
import app.util.calc.TextMathUtils
import documents.documentreader.pdfreader.worddocument.excel.view.activity.FilePickerActivity
import i.f.b.b.a.y.c
import i.f.b.b.h.a.b80

class FilePickerNativeAdListener(val activity: FilePickerActivity) : c.c_2 {

    override fun a(nativeAd: c) {
        val binding = activity.binding
        binding.nativeAdView.headlineView = binding.headline
        // A null result leaves the button INVISIBLE, which keeps its layout space. Only a non-null
        // result registers the button as the call-to-action view and sets its text.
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

        // Without an icon the image view is GONE so the headline can use the width. The icon view
        // is registered only when a drawable exists.
        if ((nativeAd as b80).c == null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.nativeAdView.iconView = binding.icon
            binding.icon.setImageDrawable(nativeAd.c.b_3)
            binding.icon.visibility = View.VISIBLE
        }

        // Bound last, after every asset view is set, and only then made visible.
        binding.nativeAdView.setNativeAd(nativeAd)
        binding.nativeAdView.visibility = View.VISIBLE
    }

}
