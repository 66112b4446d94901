// Stand-in for TakePhoto's org.devio.takephoto.permission.InvokeListener: asked before each call on the TakePhoto proxy.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
