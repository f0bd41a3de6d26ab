package com.caltetia;

/**
 * Result of a permission request.
 */
public interface PermissionListener {
    void onOk();

    void onFail();
}
