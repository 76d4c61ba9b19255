/*
 * Callback for a permission request: either everything was granted, or the denied permissions are
 * listed.
 */
package com.example.xiangqdyb3.listener;

import java.util.List;

public interface PermissionListener {

    //允许权限
    void onGranted();

    //拒绝权限
    void onDenied(List<String> deniedPermission);

}
