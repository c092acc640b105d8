package permissions;

import g.q.b.c0;
import g.q.b.p_2;

import l.s.b.g_2;

/**
 * Must run on the UI thread; PermissionFlow posts it there.
 */
public final class PermissionRequestTask implements Runnable {

    public final PermissionFlow flow;

    @Override
    public final void run() {
        p_2 activity = this.flow.activity;
        g_2.b(activity, "fragmentActivity");
        c0 fragmentManager = activity.x();
        // attach the permission fragment and commit the transaction
        g.q.b.a_2 transaction = new g.q.b.a_2(fragmentManager);
        transaction.d(0, this.flow.permissions, "KotlinPermission", 1);
        transaction.c();
        // Release comes only after the transaction calls, so a waiter resumes once the commit call
        // has returned.
        PermissionManager.lock.release();
    }

    public PermissionRequestTask(PermissionFlow permissionFlow) {
        this.flow = permissionFlow;
    }
}
