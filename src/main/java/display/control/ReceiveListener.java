/*
 * Callback run on the controller's handler thread once a result is ready to read with getResult.
 */
package display.control;

import java.util.EventListener;

public interface ReceiveListener extends EventListener {
    void onCallbackReceive();
}
