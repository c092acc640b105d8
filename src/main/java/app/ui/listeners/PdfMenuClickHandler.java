/*
 * A stateless three-argument Kotlin function shared through INSTANCE. Invoking it casts the file,
 * position and view arguments, rejects a null file or view through a Kotlin null check, and
 * returns Unit.
 */
package app.ui.listeners;

import android.view.View;

import app.model.PdfFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PdfMenuClickHandler extends Lambda implements Function3 {
	public static final PdfMenuClickHandler INSTANCE = new PdfMenuClickHandler();

	public PdfMenuClickHandler() {
		super(3);
	}

	@Override
	public final Object invoke(Object file, Object position, Object view) {
		PdfFile pdfFile = (PdfFile) file;
		((Number) position).intValue();
		View menuView = (View) view;
		Intrinsics.checkNotNullParameter(pdfFile, "pdfFile");
		Intrinsics.checkNotNullParameter(menuView, "ivMenu");
		return Unit.INSTANCE;
	}
}
