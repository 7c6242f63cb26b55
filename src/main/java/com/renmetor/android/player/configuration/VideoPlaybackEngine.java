/*
 * Maps the player-engine setting strings "auto", "exoPlayer" and "native" to enum constants and
 * back.
 */
package com.renmetor.android.player.configuration;

public enum VideoPlaybackEngine {
    AUTO("auto"),
    EXO_PLAYER("exoPlayer"),
    NATIVE("native");

    private final String settingValue;

    VideoPlaybackEngine(String settingValue) {
        this.settingValue = settingValue;
    }

    public static VideoPlaybackEngine fromSettingValue(String value) {
        if (value != null) {
            for (VideoPlaybackEngine engine : values()) {
                // The input is trimmed and matched case-insensitively, so " ExoPlayer " yields
                // EXO_PLAYER.
                if (engine.settingValue.equalsIgnoreCase(value.trim())) {
                    return engine;
                }
            }
        }

        // Null or unmatched text gives null, not AUTO, so callers must choose their own default.
        return null;
    }

    public String getSettingValue() {
        return settingValue;
    }
}
