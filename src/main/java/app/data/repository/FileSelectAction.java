/*
 * Stores a callback and one PdfFile; invoking this function with a DataRepository passes that
 * stored file to the callback and returns Unit.
 */
package app.data.repository;

import app.model.PdfFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileSelectAction extends Lambda implements Function1 {

    public final Function1<PdfFile, Unit> callback;
    public final PdfFile file;

    public FileSelectAction(Function1<? super PdfFile, Unit> callback, PdfFile file) {
        super(1);
        this.callback = (Function1<PdfFile, Unit>) callback;
        this.file = file;
    }

    @Override
    public Object invoke(Object o) {
        // The repository argument is only cast and null-checked, never used, so a null or
        // non-DataRepository argument throws before the callback runs.
        Intrinsics.checkNotNullParameter((DataRepository) o, "it");
        this.callback.invoke(this.file);
        return Unit.INSTANCE;
    }

}
