package permissions;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import kotlin.jvm.functions.Function1;

/**
 * Asks for runtime permissions through a PermissionFragment and hands the names that came out of
 * the request to the accepted, denied and forever-denied callbacks. One request runs at a time:
 * lock is taken before the fragment is attached and released once its transaction is committed.
 */
public final class PermissionManager {
    public static final Semaphore lock = new Semaphore(1);

    /** Receives the outcome of one request, split three ways. */
    public interface Listener {
        void onRequestPermissionsResult(List<String> accepted, List<String> denied, List<String> foreverDenied);
    }

    public final FragmentActivity activity;
    public final List<String> permissions = new ArrayList<>();
    public PermissionResultListener acceptedListener;
    public PermissionResultListener deniedListener;
    public PermissionResultListener foreverDeniedListener;

    public PermissionManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(FragmentActivity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager permissions(String... names) {
        this.permissions.addAll(Arrays.asList(names));
        return this;
    }

    public PermissionManager onAccepted(Function1 callback) {
        this.acceptedListener = new ResultForwarderOne(callback);
        return this;
    }

    public PermissionManager onDenied(Function1 callback) {
        this.deniedListener = new ResultForwarderTwo(callback);
        return this;
    }

    public PermissionManager onForeverDenied(Function1 callback) {
        this.foreverDeniedListener = new ResultForwarderThree(callback);
        return this;
    }

    /** Reports at once when everything is granted already; otherwise attaches a PermissionFragment. */
    public void ask() {
        List<String> missing = new ArrayList<>();
        for (String name : this.permissions) {
            if (ContextCompat.checkSelfPermission(this.activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            deliver(this.acceptedListener, this.permissions);
            return;
        }
        Listener listener = (accepted, denied, foreverDenied) -> {
            deliver(this.acceptedListener, accepted);
            deliver(this.deniedListener, denied);
            deliver(this.foreverDeniedListener, foreverDenied);
        };
        PermissionFragment fragment = new PermissionFragment(missing, listener);
        PermissionFlow flow = new PermissionFlow(fragment, this.activity, listener, this.activity);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            lock.acquireUninterruptibly();
            new RetryRunnable(flow, 1).run();
        });
        executor.shutdown();
    }

    private static void deliver(PermissionResultListener listener, List<String> names) {
        if (listener != null && !names.isEmpty()) {
            listener.onPermissionResult(names);
        }
    }
}
