package app.ui.listeners

import android.view.View
import android.widget.TextView
import app.util.calc.TextMathUtils
import documents.documentreader.pdfreader.worddocument.excel.view.activity.OfficeViewerActivity
import i.f.b.b.a.y.c
import i.f.b.b.h.a.b80

class OfficeViewerNativeAdListener(val activity: OfficeViewerActivity) : c.c_2 {

    override fun a(nativeAd: c) {
        val binding = activity.binding
        binding.adView.headlineView = binding.firstText
        // This layout uses firstText, button and firstImage as the headline, action and icon. A
        // null result leaves the button INVISIBLE, so it still takes space.
        if (TextMathUtils.setTextAndGetValue(
                nativeAd,
                binding.adView.headlineView as TextView
            ) == null
        ) {
            binding.button.visibility = View.INVISIBLE
        } else {
            binding.button.visibility = View.VISIBLE
            binding.adView.callToActionView = binding.button
            binding.button.text = nativeAd.a()
        }

        // firstImage is GONE without an icon and becomes the icon view only when one exists.
        if ((nativeAd as b80).c == null) {
            binding.firstImage.visibility = View.GONE
        } else {
            binding.adView.iconView = binding.firstImage
            binding.firstImage.setImageDrawable(nativeAd.c.b_3)
            binding.firstImage.visibility = View.VISIBLE
        }

        // Bound after the views above are assigned, then adView is shown.
        binding.adView.setNativeAd(nativeAd)
        binding.adView.visibility = View.VISIBLE
    }

}
