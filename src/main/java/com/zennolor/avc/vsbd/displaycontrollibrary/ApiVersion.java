/*
 * Returns the constant API version string to callers.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class ApiVersion {
    private static final String API_VERSION = "1.06";

    public String getVersion() {
        return API_VERSION;
    }
}
