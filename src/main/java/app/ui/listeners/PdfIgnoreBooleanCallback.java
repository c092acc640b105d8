/*
 * Shared callback that takes a Boolean result and drops it, returning Unit.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PdfIgnoreBooleanCallback extends Lambda implements Function1 {
    public static final PdfIgnoreBooleanCallback INSTANCE = new PdfIgnoreBooleanCallback();

    public PdfIgnoreBooleanCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object bool) {
        ((Boolean) bool).booleanValue();
        return Unit.INSTANCE;
    }
}
