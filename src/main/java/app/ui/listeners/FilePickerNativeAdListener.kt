package app.ui.listeners

import app.util.calc.TextMathUtils
import android.view.View
import android.widget.TextView
import documents.documentreader.pdfreader.worddocument.excel.view.activity.FilePickerActivity
import com.google.android.gms.ads.nativead.NativeAd

class FilePickerNativeAdListener(val activity: FilePickerActivity) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val binding = activity.binding
        binding.nativeAdView.headlineView = binding.tvTime
        // A missing call to action leaves the button INVISIBLE, which keeps its layout space. Only a present
        // one registers the button as the call-to-action view and sets its text.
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

        // Without an icon the image view is GONE so the headline can use the width. The icon view
        // is registered only when a drawable exists.
        if (nativeAd.icon == null) {
            binding.ivFile.visibility = View.GONE
        } else {
            binding.nativeAdView.iconView = binding.ivFile
            binding.ivFile.setImageDrawable(nativeAd.icon!!.drawable)
            binding.ivFile.visibility = View.VISIBLE
        }

        // Bound last, after every asset view is set, and only then made visible.
        binding.nativeAdView.setNativeAd(nativeAd)
        binding.nativeAdView.visibility = View.VISIBLE
    }

}
