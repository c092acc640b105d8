/*
 * Adapts a Kotlin Function0 to Runnable; a null return from the function throws, which
 * RetryRunnable catches and counts as a failed attempt.
 */
package permissions;

import kotlin.jvm.internal.Intrinsics;

public final class RunnableInvoker implements Runnable {
    public final kotlin.jvm.functions.Function0 action;

    public RunnableInvoker(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(), "invoke(...)");
    }
}
