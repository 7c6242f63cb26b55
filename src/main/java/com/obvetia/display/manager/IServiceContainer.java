/*
 * Binder interface for a container that hands out the system service.
 */
package com.obvetia.display.manager;

import android.os.IInterface;

/**
 * Marker with no methods; only asBinder is inherited from IInterface.
 */
public interface IServiceContainer extends IInterface {

}
