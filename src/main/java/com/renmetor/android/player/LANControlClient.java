/*
 * Sends one ASCII command to a local TCP service on port 7142 and returns its reply line. Each
 * call opens and closes its own connection and blocks the caller until done.
 */
package com.renmetor.android.player;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class LANControlClient {
    private static final String HOST = "127.0.0.1";
    private static final int PORT = 7142;
    private static final int TIMEOUT_MS = 2500;

    public static String sendCommandSync(String command) {
        try (Socket socket = new Socket(HOST, PORT)) {
            socket.setSoTimeout(TIMEOUT_MS);
            OutputStream out = socket.getOutputStream();
            InputStream in = socket.getInputStream();

            out.write(command.getBytes(StandardCharsets.US_ASCII));
            out.flush();

            ByteArrayOutputStream readBytes = new ByteArrayOutputStream(256);

            int r;
            // Reads byte by byte until '\r' or end of stream. The '\r' itself is not included in
            // the result.
            while ((r = in.read()) != -1) {
                char c = (char) r;
                if (c == '\r')
                    break;
                readBytes.write(r);
            }
            return readBytes.toString(StandardCharsets.US_ASCII.name());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
