/*
 * Binder interface for the system service that captures the screen.
 */
package com.obvetia.display.manager;

import android.os.IInterface;

/**
 * Marker with no methods; calls such as captureScreen live on its proxy.
 */
public interface ISystemService extends IInterface {

}
