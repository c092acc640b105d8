/*
 * Kotlin zero-argument function that, when invoked, posts a PermissionRequestTask to the
 * activity's UI thread so the permission fragment is attached there, then returns Unit.
 */
package permissions;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

public final class PermissionFlow extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PermissionFragment permissions;
    public final FragmentActivity activity;

    public PermissionFlow(PermissionFragment permissions, FragmentActivity activity, PermissionManager.Listener listener, FragmentActivity callerActivity) {
        // Arity 0 tells the Kotlin Lambda base that this function takes no arguments, matching
        // Function0.
        super(0);
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The fragment work is handed to the UI thread; invoke() itself returns at once.
        this.activity.runOnUiThread(new PermissionRequestTask(this));
        return Unit.INSTANCE;
    }
}
