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
            binding.btnCancel.text = nativeAd.a()
        }

        // firstImage is GONE without an icon and becomes the icon view only when one exists.
        if ((nativeAd as b80).c == null) {
            binding.ivEdit.visibility = View.GONE
        } else {
            binding.navTop.iconView = binding.ivEdit
            binding.ivEdit.setImageDrawable(nativeAd.c.b_3)
            binding.ivEdit.visibility = View.VISIBLE
        }

        // Bound after the views above are assigned, then adView is shown.
        binding.navTop.setNativeAd(nativeAd)
        binding.navTop.visibility = View.VISIBLE
    }

}
