package com.renmetor.android.player;

import java.nio.charset.StandardCharsets;

public final class NecSerialControl {
    public static final class Commands {
        public static final class Command {
            final char type;
            final String payload;

            private Command(char type, String payload) {
                this.type = type;
                this.payload = payload;
            }
        }

        private Commands() {
        }

        public static final Command GET_POWER_STATUS = new Command('A', "01D6");

        public static final Command SET_POWER_ON = new Command('A', "C203D60001");

        public static final Command SET_POWER_OFF = new Command('A', "C203D60004");

        public static final Command GET_SERIAL_NUMBER = new Command('A', "C216");

        public static final Command GET_MODEL_NAME = new Command('A', "C217");

        public static final Command GET_FW_REVISION = new Command('A', "C03F");

        public static final Command SET_POWER_SAVE_MODE_NORMAL = new Command('E', "11EE0002");

        public static final Command SET_OSD_ROTATION_LANDSCAPE = new Command('E', "02410000");

        public static final Command SET_OSD_ROTATION_PORTRAIT = new Command('E', "02410001");

        public static final Command SET_AUDIO_MUTE = new Command('E', "008D0001");

        public static final Command SET_AUDIO_UNMUTE = new Command('E', "008D0000");

    }

    private NecSerialControl() {
    }

    public static String buildCommand(Commands.Command command) {
        StringBuilder sb = new StringBuilder();
        sb.append('\u0001');
        sb.append('0');
        sb.append('A');
        sb.append('0');
        sb.append(command.type);
        sb.append(String.format("%02X", command.payload.length() + 1 + 1));
        sb.append('\u0002');
        sb.append(command.payload);
        sb.append('\u0003');

        // XOR checksum over everything after the leading SOH
        byte[] bytes = sb.substring(1).getBytes(StandardCharsets.US_ASCII);
        int cs = 0;
        for (int b : bytes) {
            cs ^= b;
        }

        sb.append((char)(cs & 0xFF));
        sb.append('\r');
        return sb.toString();
    }

    public static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c < ' ') {
                sb.append(String.format("\\u%04x", (int)c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String extractData(String response) {
        if (response == null) {
            return "";
        }

        int start = response.indexOf(2);
        int end = response.indexOf(3, start + 1);

        if (start < 0 || end <= start + 1) {
            return "";
        }

        String msg = response.substring(start + 1, end);
        String dataHex = msg.length() > 4 ? msg.substring(4) : "";
        return hexToAscii(dataHex);
    }

    private static String hexToAscii(String hex) {
        int len = hex.length();
        byte[] bytes = new byte[len / 2];

        for (int i = 0; i + 1 < len; i += 2) {
            bytes[i / 2] = (byte) (
                    (Character.digit(hex.charAt(i), 16) << 4)
                            | Character.digit(hex.charAt(i + 1), 16)
            );
        }

        return new String(bytes, StandardCharsets.US_ASCII);
    }
}
