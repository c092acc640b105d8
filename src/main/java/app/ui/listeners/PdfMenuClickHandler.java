package app.ui.listeners;

import android.view.View;

import app.model.PdfFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless instance. invoke only checks its arguments and returns Unit.
 */
public final class PdfMenuClickHandler extends Lambda implements Function3 {
	public static final PdfMenuClickHandler INSTANCE = new PdfMenuClickHandler();

	public PdfMenuClickHandler() {
		super(3);
	}

	@Override
	public final Object invoke(Object pdfFile, Object num, Object view) {
		PdfFile pdfFile2 = (PdfFile) pdfFile;
		((Number) num).intValue();
		View view2 = (View) view;
		// A null pdfFile or view throws before anything else happens.
		Intrinsics.checkNotNullParameter(pdfFile2, "pdfFile");
		Intrinsics.checkNotNullParameter(view2, "ivMenu");
		return Unit.INSTANCE;
	}
}
