/*
 * Adapts a Kotlin one-argument function to PermissionResultListener: each result list is passed on
 * unchanged, after a check that throws if the list is null.
 */
package permissions;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultForwarderOne implements PermissionResultListener {
    public final Function1 $permissionResult;

    public ResultForwarderOne(Function1 callback) {
        this.$permissionResult = callback;
    }

    @Override
    public void onPermissionResult(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "permissionResult");
        this.$permissionResult.invoke(list);
    }
}
