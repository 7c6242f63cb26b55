/*
 * Stand-in for the display vendor SDK's entry point (outside code, not available here), as the
 * Iiyama and Sharp players call it: init for the Iiyama SDK, connect/disconnect for the Sharp SDK.
 * It keeps whether the SDK is connected; the SDK helpers work only while it is.
 */
package sdk;

import android.content.Context;

public class SdkManager {

    public interface SdkConnectionListener {
        void onSdkConnected();
    }

    private static final SdkManager INSTANCE = new SdkManager();

    private Context context;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void connect(Context context, SdkConnectionListener listener) {
        this.context = context;
        listener.onSdkConnected();
    }

    public void disconnect() {
        context = null;
    }

    public boolean isConnected() {
        return context != null;
    }
}
