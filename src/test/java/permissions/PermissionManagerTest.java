/*
 * Tests that PermissionManager sends each answer to the right callback. ask() builds a CAMERA
 * request, waits for the fragment tagged "KotlinPermission" to be attached, and hands it a result
 * as the system would. The main looper is idled so the callbacks run. The last request, made after
 * the permission is granted, completes without any fragment.
 */
package permissions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One request at a time through PermissionFragment; the answer is split into accepted and denied. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    /**
     * Callback calls in the order they happen, each as a label followed by the permission list.
     */
    private final List<String> said = new ArrayList<>();

    private void ask(AppCompatActivity activity, int answer) throws Exception {
        PermissionManager.with(activity).permissions(Manifest.permission.CAMERA)
                .onAccepted(l -> said.add("accepted " + l)).onDenied(l -> said.add("denied " + l))
                .onForeverDenied(l -> said.add("forever " + l)).ask();
        // The fragment is attached through the fragment manager, so up to 20 rounds of 20 ms are
        // allowed for it to appear.
        for (int i = 0; i < 20 && activity.getSupportFragmentManager().findFragmentByTag("KotlinPermission") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PermissionFragment fragment = (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag("KotlinPermission");
        // Feeds the fragment the result the system would return for its own request code, with one
        // answer for CAMERA.
        fragment.onRequestPermissionsResult(PermissionFragment.REQUEST_CODE, new String[]{Manifest.permission.CAMERA}, new int[]{answer});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answersReachTheirCallbacks() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // As the expected list shows, a denial here goes to onForeverDenied and not onDenied.
        ask(activity, PackageManager.PERMISSION_DENIED);
        ask(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("forever [android.permission.CAMERA]", "accepted [android.permission.CAMERA]"), said);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        said.clear();
        // With the permission already granted, onAccepted runs inside ask() itself, since the list
        // is checked with no looper idle.
        PermissionManager.with(activity).permissions(Manifest.permission.CAMERA).onAccepted(l -> said.add("at once " + l)).ask();
        assertEquals(List.of("at once [android.permission.CAMERA]"), said);
    }
}
