package permissions;

import l.s.b.g_2;

/**
 * Adapts the action to Runnable so RetryRunnable can run it.
 */
public final class RunnableInvoker implements Runnable {
    public final l.s.a.a_2 action;

    public RunnableInvoker(l.s.a.a_2 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        g_2.b(this.action.b(), "invoke(...)");
    }
}
