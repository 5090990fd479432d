/* Stand-in for com.zhy.m.permission.PermissionProxy (library MPermissions, not served): the
 * per-activity class "<Activity>$$PermissionProxy" that MPermissions calls with the results. */
package com.zhy.m.permission;

public interface PermissionProxy<T> {

    void grant(T target, int requestCode);

    void denied(T target, int requestCode);

    void rationale(T target, int requestCode);

    boolean needShowRationale(int requestCode);
}
