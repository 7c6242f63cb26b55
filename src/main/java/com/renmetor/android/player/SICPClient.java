package com.renmetor.android.player;

import android.webkit.JavascriptInterface;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Enumeration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SICPClient {
    public final static String ipaddress = "127.0.0.1";
    public final static int port = 5000;

    /**
     * Static, so every instance and every query type serializes on it; one socket exchange
     * finishes before the next one connects.
     */
    private static final Object SERIAL_LOCK=new Object();
    private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

    /**
     * Set once by the constructor; when null, replies are read but never delivered or parsed.
     */
    private SocketResponse mSocketResponse;
    /**
     * Volatile because the background thread writes it while callers on other threads read it
     * through the getters.
     */
    private volatile String serialNumber = null;
    private volatile String firmwareVersion = null;
    private String ethernetMacAddress = null;
    private String wifiMacAddress = null;

    /**
     * Receives only the bytes of a single read, at most 64, never a reassembled multi-read
     * message.
     */
    public interface SocketResponse {
        void sockResponse(byte message[]);
    }

    public SICPClient(SocketResponse s) {
        mSocketResponse = s;
    }

    /**
     * Returns at once; the reply, if any, arrives later on the worker thread through the callback.
     */
    public void sendSICPCommand(final byte[] data) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized (SERIAL_LOCK) {
                    log.warn("Send SICP Command: " + formatBytes(data));
                    try {
                        Socket socket = new Socket();
                        // The 10000 ms limit applies only to connecting; the read below has no
                        // timeout set and blocks until data or end of stream.
                        socket.connect(new InetSocketAddress(ipaddress, port), 10000);
                        DataInputStream in = new DataInputStream(socket.getInputStream());
                        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                        out.write(data);
                        out.flush();
                        log.warn("Wait for response...");
                        // Replies longer than 64 bytes are cut to what this one read returns.
                        byte[] inputBuffer = new byte[64];
                        while (socket.isConnected()) {
                            int nRead = in.read(inputBuffer);
                            // read returns -1 at end of stream, so a peer that closes without
                            // replying ends the loop here.
                            if (nRead <= 0) {
                                log.warn("Inputstream is empty! exit");
                                break;
                            }
                            // With no callback the loop reads and discards chunks until end of
                            // stream instead of stopping after the first one.
                            if (mSocketResponse == null) continue;
                            byte[] displayMessage = new byte[nRead];
                            System.arraycopy(inputBuffer, 0, displayMessage, 0, nRead);
                            log.warn("Got response: " + formatBytes(inputBuffer, nRead));
                            mSocketResponse.sockResponse(displayMessage);
                            // Only the first non-empty chunk is delivered; any later bytes stay
                            // unread.
                            break;
                        }
                        // Shuts both directions down before closing the streams and the socket;
                        // this runs only when no IOException was thrown earlier.
                        socket.shutdownInput();
                        socket.shutdownOutput();
                        in.close();
                        out.close();
                        socket.close();
                        log.info("sendSICPCommand finish");
                    } catch (IOException e) {
                        System.out.println("Socket connect error!");
                        System.out.println("IOException :" + e.toString());
                    }
                }
            }
        }).start();
    }

    /**
     * Returns the cached serial number, which is null or the old value until the background reply
     * is parsed; a later call picks up the result.
     */
    public String GetSerialNumber(final byte[] data) {
        //Send SICP command no need to resend if the serial number is already determined
        if (serialNumber == null || serialNumber.trim().isEmpty()) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    synchronized (SERIAL_LOCK) {
                        log.warn("Send SICP Command: SerialNumber " + formatBytes(data));
                        try {
                            Socket socket = new Socket();
                            socket.connect(new InetSocketAddress(SICPClient.ipaddress, SICPClient.port), 10000);
                            DataInputStream in = new DataInputStream(socket.getInputStream());
                            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                            out.write(data);
                            out.flush();
                            log.warn("Wait for response...");
                            byte[] inputBuffer = new byte[64];
                            while (socket.isConnected()) {
                                int nRead = in.read(inputBuffer);
                                if (nRead <= 0) {
                                    log.warn("Inputstream is empty! exit");
                                    break;
                                }
                                // The callback is never invoked here, but a null callback still
                                // stops the reply from being parsed.
                                if (mSocketResponse == null) continue;
                                byte[] displayMessage = new byte[nRead];
                                System.arraycopy(inputBuffer, 0, displayMessage, 0, nRead);
                                log.warn("Got response: " + formatBytes(inputBuffer, nRead));
                                log.warn("The return message before " + serialNumber);
                                // Byte 0 is the declared length that extractSicpAsciiPayload
                                // checks; a zero there skips parsing and leaves the field as it
                                // was.
                                if (inputBuffer[0] != 0x00) {
                                    // A failed extraction assigns null, so the next call queries
                                    // again; a payload of only spaces trims to "" and also
                                    // triggers a requery.
                                    serialNumber = extractSicpAsciiPayload(inputBuffer, nRead, "serial number");
                                }
                                log.warn("The return message " + serialNumber);
                                break;
                            }
                            socket.shutdownInput();
                            socket.shutdownOutput();
                            in.close();
                            out.close();
                            socket.close();
                            log.info("sendSICPCommand finish");
                        } catch (IOException e) {
                            System.out.println("Socket connect error!");
                            System.out.println("IOException :" + e.toString());
                        }
                    }
                }
            }).start();
        }
        return serialNumber;
    }

    /**
     * Same flow as GetSerialNumber but fills firmwareVersion; queries repeat only while the cached
     * value is null or blank.
     */
    public String getFirmwareVersion(final byte[] data) {
        if (firmwareVersion == null || firmwareVersion.trim().isEmpty()) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    synchronized (SERIAL_LOCK) {
                        log.warn("Send SICP Command: FirmwareVersion " + formatBytes(data));
                        try {
                            Socket socket = new Socket();
                            socket.connect(new InetSocketAddress(SICPClient.ipaddress, SICPClient.port), 10000);
                            DataInputStream in = new DataInputStream(socket.getInputStream());
                            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                            out.write(data);
                            out.flush();
                            log.warn("Wait for response...");
                            byte[] inputBuffer = new byte[64];
                            while (socket.isConnected()) {
                                int nRead = in.read(inputBuffer);
                                if (nRead <= 0) {
                                    log.warn("Inputstream is empty! exit");
                                    break;
                                }
                                if (mSocketResponse == null) continue;
                                byte[] displayMessage = new byte[nRead];
                                System.arraycopy(inputBuffer, 0, displayMessage, 0, nRead);
                                log.info("Got response: " + formatBytes(inputBuffer, nRead));
                                log.warn("The return message before " + firmwareVersion);
                                if (inputBuffer[0] != 0x00) {
                                    firmwareVersion = extractSicpAsciiPayload(inputBuffer, nRead, "firmware version");
                                }
                                log.warn("The return message firmware version " + firmwareVersion);
                                break;
                            }
                            socket.shutdownInput();
                            socket.shutdownOutput();
                            in.close();
                            out.close();
                            socket.close();
                            log.info("sendSICPCommand finish");
                        } catch (IOException e) {
                            System.out.println("Socket connect error!");
                            System.out.println("IOException :" + e.toString());
                        }
                    }
                }
            }).start();
        }
        return firmwareVersion;
    }

    /**
     * Query the unit Ethernet MAC address in a background thread. Fires a SICP
     * "get Ethernet MAC" request and, when the device responds, populates the
     * ethernetMacAddress field (formatted with colons). Returns the value known
     * before this query, which may be null.
     */
    public String getEthernetMacAddress() {
        // Unlike serial and firmware, MAC queries are sent on every call, even when a value is
        // already cached.
        final byte[] cmd = SICPCommands.getSICPCommand(SICPCommands.SICPCommand.SICP_Command_Get_Ethernet_MAC);
        // Parameter 6 selects the Ethernet field in queryMacAddress; any other value writes the
        // Wi-Fi field.
        queryMacAddress(cmd, (byte) 6);
        return ethernetMacAddress;
    }

    /**
     * Query the unit WiFi MAC address in a background thread. Fires a SICP
     * "get WiFi MAC" request and, when the device responds, populates the
     * wifiMacAddress field (formatted with colons). Returns the value known
     * before this query, which may be null.
     */
    public String getWifiMacAddress() {
        final byte[] cmd = SICPCommands.getSICPCommand(SICPCommands.SICPCommand.SICP_Command_Get_WiFi_MAC);
        // Parameter 7 must match byte 6 of the reply, or the reply is logged as unusable.
        queryMacAddress(cmd, (byte) 7);
        return wifiMacAddress;
    }

    /**
     * Shared background MAC query. The response is accepted when it has at
     * least 20 bytes, byte 3 is 0x82 and byte 6 matches {@code expectedParam};
     * the 12 ASCII hex digits starting at index 7 are then formatted with colons.
     *
     * <p>The wait runs on the serial lock so it cannot overlap any other
     * in-flight SICP command. Failures are logged and leave the target
     * field unchanged.
     */
    private void queryMacAddress(final byte[] cmd, final byte expectedParam) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized (SERIAL_LOCK) {
                    log.warn("Send SICP Command: MAC address (param 0x" + Integer.toHexString(expectedParam & 0xFF) + ") " + formatBytes(cmd));
                    try {
                        Socket socket = new Socket();
                        socket.connect(new InetSocketAddress(SICPClient.ipaddress, SICPClient.port), 10000);
                        DataInputStream in = new DataInputStream(socket.getInputStream());
                        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                        out.write(cmd);
                        out.flush();
                        log.warn("Wait for response...");
                        byte[] inputBuffer = new byte[64];
                        // Only one read is made, so a reply split across several TCP segments may
                        // arrive short and fail the 20-byte check.
                        if (socket.isConnected()) {
                            int nRead = in.read(inputBuffer);
                            if (nRead > 0) {
                                log.warn("Got response: " + formatBytes(inputBuffer, nRead));
                                final int HEADER_LEN = 7; // bytes before the MAC digits
                                final int MAC_ASCII_LEN = 12;
                                // A 20-byte minimum fits 7 header bytes and 12 MAC digits with one
                                // byte to spare; the digits themselves end at index 18.
                                if (nRead >= 20
                                        && (inputBuffer[3] & 0xFF) == 0x82
                                        && (inputBuffer[6] & 0xFF) == (expectedParam & 0xFF)) {
                                    // Lowercasing before the regex lets upper-case hex digits from
                                    // the device pass too.
                                    String macNoColons = new String(inputBuffer, HEADER_LEN, MAC_ASCII_LEN, "US-ASCII").toLowerCase();
                                    if (macNoColons.matches("^[0-9a-f]{12}$")) {
                                        // Capacity 17 is 12 digits plus 5 colons; for example
                                        // "a1b2c3d4e5f6" becomes "a1:b2:c3:d4:e5:f6".
                                        StringBuilder formatted = new StringBuilder(MAC_ASCII_LEN + 5);
                                        for (int i = 0; i < MAC_ASCII_LEN; i += 2) {
                                            // A colon goes before every pair except the first, so
                                            // there is no leading or trailing colon.
                                            if (formatted.length() > 0) formatted.append(':');
                                            formatted.append(macNoColons, i, i + 2);
                                        }
                                        String mac = formatted.toString();
                                        if (expectedParam == 6) {
                                            ethernetMacAddress = mac;
                                        } else {
                                            wifiMacAddress = mac;
                                        }
                                        log.warn("The return MAC address (param 0x" + Integer.toHexString(expectedParam & 0xFF) + "): " + mac);
                                    } else {
                                        log.warn("SICP MAC response payload not hex: '" + macNoColons + "'");
                                    }
                                } else {
                                    log.info("SICP MAC response not usable (param 0x" + Integer.toHexString(expectedParam & 0xFF) + ", nRead=" + nRead + ", response=" + formatBytes(inputBuffer, nRead) + ")");
                                }
                            } else {
                                log.warn("Inputstream is empty! exit");
                            }
                        }
                        socket.shutdownInput();
                        socket.shutdownOutput();
                        in.close();
                        out.close();
                        socket.close();
                        log.info("sendSICPCommand finish");
                    } catch (IOException e) {
                        System.out.println("Socket connect error!");
                        System.out.println("IOException :" + e.toString());
                    }
                }
            }
        }).start();
    }

    /**
     * Reads the cached field only and never sends a query; it returns null until GetSerialNumber
     * has run and its reply has been parsed.
     */
    @JavascriptInterface
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Return the first non-loopback address of the device: an IPv4 address
     * when {@code forSerialNumber} is set, otherwise any address in upper case
     * without its zone suffix.
     */
    @JavascriptInterface
    public String getIPAddress(boolean forSerialNumber) {
        try {
            // Interfaces and addresses are scanned in the order the platform enumerates them, and
            // the first match wins.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String wlanAddress = inetAddress.getHostAddress();
                        // Only IPv6 text forms contain ':', so an address without one is treated
                        // as IPv4.
                        boolean useIPv4 = wlanAddress.indexOf(':') < 0;
                        if (forSerialNumber) {
                            if (useIPv4) {
                                return wlanAddress;
                            }
                        } else if (!forSerialNumber) {
                            int pct = wlanAddress.indexOf('%');
                            if (pct < 0) {
                                return wlanAddress.toUpperCase();
                            } else {
                                return wlanAddress.substring(0, pct).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            System.out.print("Failed to get device ip address: " + ex);
        }
        // An empty string covers both cases: no matching address, and an exception thrown while
        // enumerating.
        return "";
    }

    /**
     * Uses byte 0 as the declared frame length, checks it against the bytes actually read, and
     * decodes the ASCII text from index 4. Every rejected frame returns null, so callers overwrite
     * their cached field with null.
     */
    private String extractSicpAsciiPayload(byte[] response, int bytesRead, String warningName) throws UnsupportedEncodingException {
        if (response == null || bytesRead <= 0) {
            log.warn("SICP " + warningName + " response is empty");
            return null;
        }

        // Masking with 0xFF reads the length as unsigned, giving 0 to 255 instead of a negative
        // number for bytes above 0x7F.
        int totalLength = response[0] & 0xFF;
        if (totalLength <= 0) {
            log.warn("SICP " + warningName + " response has invalid length: " + totalLength);
            return null;
        }
        // A frame longer than this read cannot be decoded; for example a declared length of 20
        // with only 12 bytes read returns null.
        if (totalLength > bytesRead) {
            log.warn("SICP " + warningName + " response incomplete" + " (declaredLength=" + totalLength + ", bytesRead=" + bytesRead + ")");
            return null;
        }

        // payload starts at index 4; five bytes of the declared length are not payload
        int dataLength = totalLength - 5;
        // For example a declared length of 10 gives 5 payload bytes at indexes 4 to 8; a declared
        // length of 5 or less leaves nothing to decode.
        if (dataLength <= 0) {
            log.warn("SICP " + warningName + " response has no payload" + " (declaredLength=" + totalLength + ")");
            return null;
        }

        // Trimming removes the padding spaces or control characters below 0x21 at either end of
        // the payload.
        return new String(response, 4, dataLength, "US-ASCII").trim();
    }

    /**
     * A null array yields length 0, which the overload below turns into "[]".
     */
    private static String formatBytes(byte[] bytes) {
        return formatBytes(bytes, bytes != null ? bytes.length : 0);
    }

    private static String formatBytes(byte[] bytes, int length) {
        if (bytes == null || length <= 0) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder(length * 5);
        sb.append('[');
        // Clamping to the array length stops an oversized length argument from running past the
        // end of the array.
        int max = Math.min(length, bytes.length);
        for (int i = 0; i < max; i++) {
            if (i > 0) sb.append(' ');
            String hex = Integer.toHexString(bytes[i] & 0xFF).toUpperCase();
            // Pads single hex digits so every byte prints as two digits; for example bytes 5 and
            // 171 print as "[0x05 0xAB]".
            if (hex.length() == 1) sb.append('0');
            sb.append("0x").append(hex);
        }
        sb.append(']');
        return sb.toString();
    }
}
