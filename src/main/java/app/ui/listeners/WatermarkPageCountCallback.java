/*
 * Sets up a progress display for a page count fixed at construction. When invoked with a non-null
 * WatermarkActivity, it sets the progress bar maximum to that count and the title to "Page 0 of
 * N".
 */
package app.ui.listeners;

import documents.documentreader.pdfreader.worddocument.excel.view.activity.WatermarkActivity;
import app.ui.binding.TitleDescriptionBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WatermarkPageCountCallback extends Lambda implements Function1 {
	public final int pageCount;
	public final TitleDescriptionBinding binding;

	public WatermarkPageCountCallback(TitleDescriptionBinding titleDescriptionBinding, int pageCount) {
		super(1);
		this.binding = titleDescriptionBinding;
		this.pageCount = pageCount;
	}

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((WatermarkActivity) obj, "it");
		this.binding.progressBar.setMax(this.pageCount);
		// With pageCount 12 the title reads "Page 0 of 12"; stringPlus appends the boxed count to
		// the prefix.
		this.binding.tvTitle.setText(Intrinsics.stringPlus("Page 0 of ", Integer.valueOf(this.pageCount)));
		return Unit.INSTANCE;
	}
}
