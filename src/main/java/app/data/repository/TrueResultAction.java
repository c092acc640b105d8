/*
 * Wraps a Boolean callback as a one-argument function that reports true when invoked with a
 * DataRepository.
 */
package app.data.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrueResultAction extends Lambda implements Function1 {

    public final Function1<Boolean, Unit> callback;

    public TrueResultAction(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public Object invoke(Object o) {
        // A null or non-DataRepository argument throws here, before true is reported.
        Intrinsics.checkNotNullParameter((DataRepository) o, "it");
        this.callback.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }

}
