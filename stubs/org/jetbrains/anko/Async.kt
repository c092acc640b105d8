// Stand-in for Anko's async helpers (org.jetbrains.anko AsyncKt, AnkoAsyncContext), which no registry
// serves: doAsync really runs the task on a background thread pool, uiThread posts back to the main thread.
@file:JvmName("AsyncKt")

package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor: ExecutorService by lazy {
    Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors())
}

private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

/** Runs f with the receiver on the main thread (at once when already there); false when the receiver is gone. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f(ref)
    } else {
        mainHandler.post { f(ref) }
    }
    return true
}

/** Runs task off the main thread; a throwable goes to exceptionHandler when one is given. */
fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            if (exceptionHandler == null) throw t
            exceptionHandler(t)
        }
    }
}
