/* Stand-in for com.zhy.m.permission.PermissionGrant (library MPermissions, not served): marks the
 * method run when the permissions asked with this request code are granted. Only a marker here:
 * the dispatch goes through the activity's PermissionProxy class. */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface PermissionGrant {
    int value();
}
