/*
 * Callback that receives the result of a permission request as a list of strings.
 */
package permissions;

import java.util.List;

public interface PermissionResultListener {
    void onPermissionResult(List<String> list);
}
