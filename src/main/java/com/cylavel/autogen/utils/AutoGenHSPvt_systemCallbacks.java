/*
 * Receives every non-CCC_ broadcast from AutoGenRodListener; it splits off the first segment and
 * keeps no state.
 */
package com.cylavel.autogen.utils;

import com.cylavel.rod.Archive;

public class AutoGenHSPvt_systemCallbacks {
    
    public void onBroadcast(String capbility, Archive archive) {
            String strSchemeAndService = capbility.split("\\.")[0];
    }

    public void removeAllCallbacks() {
    }
}
