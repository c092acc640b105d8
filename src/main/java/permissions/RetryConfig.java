/*
 * Eagerly created singleton whose only data is TAG, the class's simple name, which RetryRunnable
 * uses as the log tag for attempt messages.
 */
package permissions;

import kotlin.jvm.internal.Intrinsics;

public final class RetryConfig {
    public static final RetryConfig INSTANCE;
    public static final String TAG;

    static {
        RetryConfig retryConfig = new RetryConfig();
        INSTANCE = retryConfig;
        String simpleName = RetryConfig.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "Try::class.java.simpleName");
        TAG = simpleName;
    }
}
