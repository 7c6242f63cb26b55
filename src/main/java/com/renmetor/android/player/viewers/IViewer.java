/*
 * Common start/stop lifecycle shared by the audio and video viewers.
 */
package com.renmetor.android.player.viewers;

public interface IViewer {

    public void start();

    public void stop();
}
