package permissions;

import java.util.List;

import l.s.a.l_2;
import l.s.b.g_2;

/**
 * Passes each permission result list straight to the wrapped callback.
 */
public final class ResultForwarderTwo implements PermissionResultListener {
    public final l_2 $permissionResult;

    public ResultForwarderTwo(l_2 callback) {
        this.$permissionResult = callback;
    }

    @Override
    public void onPermissionResult(List<String> list) {
        g_2.f(list, "permissionResult");
        this.$permissionResult.h(list);
    }
}
