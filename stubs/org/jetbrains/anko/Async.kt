// Stand-in for Anko's async helpers (org.jetbrains.anko: doAsync, uiThread, AnkoAsyncContext),
// which no registry serves: doAsync runs the task on a background pool, uiThread hands a block to
// the main thread while the receiver is still alive.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val mainHandler = Handler(Looper.getMainLooper())
private val executor = Executors.newCachedThreadPool()

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) f(ref) else mainHandler.post { f(ref) }
    return true
}

fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            exceptionHandler?.invoke(t) ?: throw t
        }
    }
}
