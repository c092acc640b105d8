package permissions;

import g.q.b.p_2;

import l.m_2;

/**
 * The listener and callerActivity arguments are not stored.
 */
public final class PermissionFlow extends l.s.b.h_2 implements l.s.a.a_2 {
    public final PermissionFragment permissions;
    public final p_2 activity;

    public PermissionFlow(PermissionFragment permissions, p_2 activity, PermissionManager.Listener listener, p_2 callerActivity) {
        super(0);
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public Object b() {
        // The fragment work is handed to the UI thread; b() itself returns at once.
        this.activity.runOnUiThread(new PermissionRequestTask(this));
        return m_2.a;
    }
}
