package com.renmetor.android.player;

import android.webkit.JavascriptInterface;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceClient {

    /**
     * Static, so it is held by at most one worker thread across every DeviceClient; a queued
     * command waits until the running exchange ends, and each connect or read wait in it is
     * bounded by 10000 ms.
     */
    private static final Object SERIAL_LOCK = new Object();
    private static Logger logger = (Logger) LoggerFactory.getLogger("RenmetorLogging");
    public static final String ipaddress = "127.0.0.1";
    public static final int port = 5000;
    /**
     * Filled only by GetSerialNumber's worker thread; stays null until a reply whose first byte is
     * non-zero has been parsed.
     */
    private String serialNumber = null;
    /**
     * Filled only by getFirmwareVersion's worker thread; null until such a reply is parsed.
     */
    private String firmwareVersion = null;

    /**
     * Receives reply bytes in sendSICPCommand; it runs on the worker thread while SERIAL_LOCK is
     * held, so a slow callback delays the next queued command.
     */
    private SocketResponse mSocketResponse;

    public interface SocketResponse{
        void sockResponse(byte[] msg);
    }

    public DeviceClient(SocketResponse socketResponse){
        mSocketResponse = socketResponse;
    }

    /**
     * Returns the first non-loopback address over all interfaces in enumeration order, or "" when
     * none matches or enumeration throws. With useIPv4 true, only addresses whose text has no ':'
     * qualify; with false, the first non-loopback address is returned whatever its family,
     * upper-cased.
     */
    @JavascriptInterface
    public String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // IPv6 text always contains ':' and dotted IPv4 text never does, so this
                        // tells the two families apart.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                            // For example "fe80::1%wlan0" becomes "FE80::1"; an address without
                            // '%' is only upper-cased.
                            return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            System.out.print("Failed to get device ip address: " + ignored);
        }
        return "";
    }

    /**
     * Returns serialNumber as it stands when the thread is started; the value read by this call is
     * stored by the worker thread and is normally not there yet when this method returns.
     */
    public String GetSerialNumber(final byte[] data){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (SERIAL_LOCK) {
                    logger.info("send SICP Command: SerialNumber" + data);

                    try (Socket socket = new Socket()) {
                        // Connect waits up to 10000 ms; a refused or timed-out connection throws
                        // IOException, which is printed below and leaves serialNumber unchanged.
                        socket.connect(new InetSocketAddress(ipaddress, port), 10000);
                        // A device that never answers releases the lock after 10000 ms as well.
                        socket.setSoTimeout(10000);

                        DataInputStream dis = new DataInputStream(socket.getInputStream());
                        DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
                        dos.write(data);
                        dos.flush();
                        logger.info("wait for response...");

                        byte[] bytes = new byte[64];
                        while (socket.isConnected()) {

                            // Blocks until data arrives, the stream ends (-1) or 10000 ms pass,
                            // which throws SocketTimeoutException, an IOException.
                            int bytesRead = dis.read(bytes);
                            if (bytesRead > 0) {
                                if (DeviceClient.this.mSocketResponse == null) {
                                    continue;
                                }
                                byte[] response = new byte[bytesRead];
                                System.arraycopy(bytes, 0, response, 0, bytesRead);
                                logger.info("send Response: " + bytes.toString());

                                logger.info("The return message before " + serialNumber);

                                // A reply whose first byte is 0 leaves the previous serial number
                                // in place.
                                if (bytes[0] != 0) {
                                    serialNumber = new String(bytes, "US-ASCII");
                                    // Keeps characters 4 to 17 of the whole 64-byte buffer, 14
                                    // characters; if fewer than 18 bytes arrived, the tail comes
                                    // from the zero-filled rest of the new array.
                                    serialNumber = serialNumber.substring(4, 18);
                                }

                                logger.info("The return message " + serialNumber);

                            } else {
                                logger.info("inputstream is empty! exit");
                            }
                            // Once this break is reached the loop makes no second pass, so only
                            // the first chunk of the reply is used.
                            break;
                        }

                        // Closes the streams and socket on the success path; try-with-resources
                        // closes the socket again on every path, including after an exception.
                        socket.shutdownInput();
                        socket.shutdownOutput();
                        dis.close();
                        dos.close();
                        socket.close();

                        logger.info("sendSICPCommand, finish~");
                    } catch (IOException ioe) {
                        System.out.println("Socket connect error!");
                        System.out.println("IOException :" + ioe.toString());
                    }
                }

            }
        }).start();



        return serialNumber;
    }

    /**
     * Works like GetSerialNumber but keeps reply characters in firmwareVersion and returns the
     * value stored by an earlier call.
     */
    public String getFirmwareVersion(final byte[] data){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (SERIAL_LOCK) {
                    logger.info("send SICP Command: FirmwareVersion"+data);

                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(ipaddress, port), 10000);
                        // A device that never answers releases the lock after 10000 ms as well.
                        socket.setSoTimeout(10000);

                        DataInputStream dis = new DataInputStream(socket.getInputStream());
                        DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
                        dos.write(data);
                        dos.flush();
                        logger.info("wait for response...");

                        byte[] bytes = new byte[64];
                        while (socket.isConnected()) {

                            int bytesRead = dis.read(bytes);
                            if( bytesRead>0 ) {
                                if (DeviceClient.this.mSocketResponse == null) {
                                    continue;
                                }
                                byte[] response = new byte[bytesRead];
                                System.arraycopy(bytes, 0, response, 0, bytesRead);
                                logger.info("send Response: " + bytes.toString());

                                logger.info("The return message before " + firmwareVersion);


                                if (bytes[0]!=0){
                                    firmwareVersion = new String(bytes,"US-ASCII");
                                    // substring(4, 9) yields the 5 characters at indexes 4 through
                                    // 8.
                                    firmwareVersion = firmwareVersion.substring(4, 9);
                                }

                                logger.info("The return message firmware version " + firmwareVersion);

                            }
                            else
                            {
                                logger.info("inputstream is empty! exit");
                            }
                            break;
                        }

                        socket.shutdownInput();
                        socket.shutdownOutput();
                        dis.close();
                        dos.close();
                        socket.close();

                        logger.info("sendSICPCommand, finish~");
                    } catch (IOException ioe) {
                        System.out.println("Socket connect error!");
                        System.out.println("IOException :" + ioe.toString());
                    }
                }

            }
        }).start();



        return firmwareVersion;
    }

    /**
     * Exposed to WebView JavaScript; returns whatever the last finished GetSerialNumber worker
     * stored, or null if none has.
     */
    @JavascriptInterface
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Returns at once; the reply arrives later through mSocketResponse on the worker thread.
     */
    public void sendSICPCommand(final byte[] data){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 这里放耗时操作
                synchronized (SERIAL_LOCK) {

                    logger.info("send SICP Command:"+data);

                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(ipaddress, port), 10000);
                        // A device that never answers releases the lock after 10000 ms as well.
                        socket.setSoTimeout(10000);

                        DataInputStream dis = new DataInputStream(socket.getInputStream());
                        DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
                        dos.write(data);
                        dos.flush();
                        logger.info("wait for response...");

                        byte[] bytes = new byte[64];
                        while (socket.isConnected()) {

                            int bytesRead = dis.read(bytes);
                            if( bytesRead>0 ) {
                                if (mSocketResponse == null) {
                                    continue;
                                }
                                byte[] response = new byte[bytesRead];
                                // Copies only bytesRead bytes, so the callback gets an array of
                                // the reply's real length rather than the 64-byte buffer.
                                System.arraycopy(bytes, 0, response, 0, bytesRead);
                                logger.info("send Response: " + bytes.toString());
                                mSocketResponse.sockResponse(response);
                            }
                            else
                            {
                                logger.info("inputstream is empty! exit");
                            }
                            break;
                        }

                        socket.shutdownInput();
                        socket.shutdownOutput();
                        dis.close();
                        dos.close();
                        socket.close();
                        logger.info("sendSICPCommand, finish~");
                    } catch (IOException ioe) {
                        // Any connect, write, read or timeout failure ends here without calling
                        // the callback, so the caller gets no reply at all rather than an error.
                        System.out.println("Socket connect error!");
                        System.out.println("IOException :" + ioe.toString());
                    }

                }
            }
        }).start();

    }
}
