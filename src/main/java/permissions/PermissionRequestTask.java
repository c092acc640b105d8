/*
 * Runnable, run on the UI thread, that adds the flow's permission fragment to the activity in a
 * fragment transaction and then releases the shared PermissionManager lock.
 */
package permissions;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestTask implements Runnable {

    public final PermissionFlow flow;

    @Override
    public final void run() {
        FragmentActivity activity = this.flow.activity;
        Intrinsics.checkExpressionValueIsNotNull(activity, "fragmentActivity");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // attach the permission fragment and commit the transaction
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag names the fragment inside the FragmentManager, so it can be looked up with
        // findFragmentByTag.
        transaction.add(this.flow.permissions, "KotlinPermission");
        transaction.commit();
        // commit() only schedules the transaction, so the lock may be released before the fragment
        // is attached.
        PermissionManager.lock.release();
    }

    public PermissionRequestTask(PermissionFlow permissionFlow) {
        this.flow = permissionFlow;
    }
}
