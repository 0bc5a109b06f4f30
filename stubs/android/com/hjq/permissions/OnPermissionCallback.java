package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' answer (the library is not served).
 */
public interface OnPermissionCallback {

    /** all: every permission asked for was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the rider chose not to be asked again. */
    void onDenied(List<String> permissions, boolean never);
}
