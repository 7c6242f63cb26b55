package com.obvetia.display.manager;

/**
 * Marker interface for screen capture implementations.
 */
public interface ScreenCaptureApi {

}
