/*
 * The constructor stores the names and the listener. onCreate sends the request once, and the
 * system's answer arrives in onRequestPermissionsResult, which sorts each name, reports once, and
 * removes the fragment.
 */
package permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that makes one runtime permission request, reports the split result to its
 * listener and removes itself.
 */
public final class PermissionFragment extends Fragment {
    public static final int REQUEST_CODE = 23;
    public final List<String> permissions;
    public final PermissionManager.Listener listener;

    public PermissionFragment(List<String> permissions, PermissionManager.Listener listener) {
        this.permissions = permissions;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(this.permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        List<String> accepted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> foreverDenied = new ArrayList<>();
        // names and results are parallel arrays. An interrupted request gives empty arrays, so the
        // listener gets three empty lists.
        for (int i = 0; i < names.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                accepted.add(names[i]);
            } else if (shouldShowRequestPermissionRationale(names[i])) {
                denied.add(names[i]);
            } else {
                foreverDenied.add(names[i]);
            }
        }
        this.listener.onRequestPermissionsResult(accepted, denied, foreverDenied);
        // commitAllowingStateLoss lets the removal go through even if the answer arrives after the
        // activity saved its state, where commit would throw.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
