/*
 * Routes the permission result for request code 5 to DeclareInfoActivity: a grant calls
 * requestContactSuccess and a denial calls requestContactFailed, while other codes do nothing.
 * needShowRationale returns false, so rationale is left empty.
 */
package com.renvarix.edu.mobile.ui.activity.course;

import com.zhy.m.permission.PermissionProxy;

public class DeclareInfoActivity$$PermissionProxy implements PermissionProxy<DeclareInfoActivity>{

    @Override
    public  void grant(DeclareInfoActivity target, int requestCode) {
        switch (requestCode) {
            case 5: {
                target.requestContactSuccess();
                break;
            }
        }
    }

    @Override
    public  void denied(DeclareInfoActivity target, int requestCode) {
        switch (requestCode) {
            case 5: {
                target.requestContactFailed();
                break;
            }
        }
    }

    @Override
    public  boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public  void rationale(DeclareInfoActivity target, int requestCode) {
    }

}
