package app.data.repository;

import app.model.PdfFile;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Passes a file list on to its callback after reversing that same list.
 */
public final class SortedListCallback extends Lambda implements Function1 {

    public final ArrayList<PdfFile> files;
    public final Function1<ArrayList<PdfFile>, Unit> callback;

    public SortedListCallback(ArrayList<PdfFile> files, Function1<? super ArrayList<PdfFile>, Unit> callback) {
        super(1);
        this.files = files;
        this.callback = (Function1<ArrayList<PdfFile>, Unit>) (Function1) callback;
    }

    /**
     * The callback receives the same list instance given to the constructor, not a copy, once
     * it has been reversed.
     */
    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((DataRepository) o, "it");
        CollectionsKt.reverse(this.files);
        this.callback.invoke(this.files);
        return Unit.INSTANCE;
    }

}
