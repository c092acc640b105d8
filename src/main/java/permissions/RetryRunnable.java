/*
 * Runs a Kotlin action up to a fixed number of attempts, logging each one under RetryConfig.TAG
 * and stopping at the first attempt that completes without an exception.
 */
package permissions;

import android.util.Log;

public final class RetryRunnable implements Runnable {
    public final kotlin.jvm.functions.Function0 action;
    public final int attempts;

    public RetryRunnable(kotlin.jvm.functions.Function0 action, int retries) {
        this.action = action;
        this.attempts = retries;
    }

    @Override
    public final void run() {
        // A null action leaves runnable null, so run() does nothing at all.
        Runnable runnable = this.action != null ? new RunnableInvoker(this.action) : null;
        int retries = this.attempts;
        if (runnable != null) {
            int attempt = 1;
            // With attempts at 0 or below, the loop body never runs. Example, with attempts 3 and
            // every call failing: attempts 1 to 3 are logged as failed and the thread sleeps three
            // times, about 6 s, including after the last failure.
            int remaining = retries;
            // run until success, pausing 2 s after each failed attempt
            while (remaining > 0) {
                try {
                    String tag = RetryConfig.TAG;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Attempt ");
                    sb.append(attempt);
                    Log.d(tag, sb.toString());
                    runnable.run();
                    break;
                } catch (Exception e) {
                    String tag = RetryConfig.TAG;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Attempt ");
                    sb2.append(attempt);
                    sb2.append(" fail!");
                    Log.w(tag, sb2.toString());
                    attempt++;
                    long pauseMillis = 2000L;
                    remaining--;
                    try {
                        Thread.sleep(pauseMillis);
                    } catch (InterruptedException interrupted) {
                        interrupted.printStackTrace();
                        // Restores the interrupt flag and gives up on the remaining attempts.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }
}
