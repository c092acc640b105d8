package permissions;

import android.util.Log;

/**
 * Runs the action up to attempts times and stops at the first run that does not throw.
 */
public final class RetryRunnable implements Runnable {
    public final kotlin.jvm.functions.Function0 action;
    public final int attempts;

    public RetryRunnable(kotlin.jvm.functions.Function0 action, int retries) {
        this.action = action;
        this.attempts = retries;
    }

    @Override
    public final void run() {
        Runnable runnable = this.action != null ? new RunnableInvoker(this.action) : null;
        int retries = this.attempts;
        // A null action or attempts <= 0 means nothing runs.
        if (runnable != null) {
            int i = 1;
            int i2 = retries;
            // run until success, pausing 2 s after each failed attempt
            while (i2 > 0) {
                try {
                    String str = RetryConfig.TAG;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Attempt ");
                    sb.append(i);
                    Log.d(str, sb.toString());
                    runnable.run();
                    break;
                } catch (Exception e) {
                    String str2 = RetryConfig.TAG;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Attempt ");
                    sb2.append(i);
                    sb2.append(" fail!");
                    Log.w(str2, sb2.toString());
                    i++;
                    long j = 2000L;
                    i2--;
                    try {
                        Thread.sleep(j);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }
}
