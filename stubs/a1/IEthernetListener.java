/*
 * Stand-in for the Hisense display's vendor AIDL listener interface, which is outside code:
 * HisenseManager only hands it on to the service.
 */
package a1;

import android.os.IInterface;

public interface IEthernetListener extends IInterface {
}
