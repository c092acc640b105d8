/*
 * Wraps one call to GetAllRecentFilesCoroutineKt.getAllRecentFiles in a two-argument Kotlin
 * function object, so a coroutine builder can invoke it with its scope and continuation.
 */
package app.data.repository;

import java.util.ArrayList;

import app.model.PdfFile;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that RecentFilesFragment launches: getAllRecentFiles in the launching scope,
 * with the result handed to onResult on the main thread.
 */
public final class GetAllRecentFilesCoroutine extends Lambda<Object> implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DataRepository repository;
    public final Function1<? super ArrayList<PdfFile>, Unit> onResult;

    public GetAllRecentFilesCoroutine(DataRepository repository, Function1<? super ArrayList<PdfFile>, Unit> onResult, Continuation<?> completion) {
        // The 2 passed to Lambda is the arity, matching the two parameters of invoke.
        super(2);
        this.repository = repository;
        this.onResult = onResult;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope and continuation pass straight through, and whatever getAllRecentFiles returns
        // goes back unchanged to the coroutine machinery that called invoke.
        return GetAllRecentFilesCoroutineKt.getAllRecentFiles(scope, repository, onResult, continuation);
    }
}
