/*
 * Sends a command packet to a local peer, waits for the reply on a second local socket and hands a
 * result string to a listener. Each public command method creates a Command and sets its error
 * flag. It then starts a worker thread that builds the request, sends it with sendBytes and blocks
 * in receiveResponse. A TimeoutThread started alongside wakes that receive after five seconds if
 * the worker is still alive. sendBytes and receiveResponse are synchronized on the controller, so
 * one worker binds and reads at a time. The result goes through the shared result field, which the
 * listener reads with getResult when onCallbackReceive runs on the handler's thread.
 */
package display.control;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class DisplayController {

    private final int statusOffset = 0x04;
    private final int lengthOffset = 0x04;
    /**
     * Same byte positions as Command's dataLengthOffset and payloadOffset: the little-endian
     * payload length is at byte 12 and the framed body starts at byte 44.
     */
    private final int dataLengthOffset = 0x0C;
    private final int payloadOffset = 0x2C;

    /**
     * Replies are read on serverSocketPath, which LocalServerSocket binds in the abstract
     * namespace; requests go to clientSocketPath in the filesystem namespace.
     */
    private final String serverSocketPath = "/data/local/socketFile0036";
    private final String clientSocketPath = "/data/local/socketFile0003";

    private LocalSocket sendSocket = null;
    private LocalSocket acceptedSocket = null;
    private LocalServerSocket serverSocket = null;

    private Thread worker = null;

    /**
     * receiveBuffer is shared by all workers; the synchronized receiveResponse serializes its use.
     * payload holds the bytes cut out by extractPayload.
     */
    private byte[] receiveBuffer = new byte[512];
    private byte[] payload = new byte[512];

    private Command command = null;

    private ReceiveListener listener = null;

    private Handler handler = null;

    private String result;

    public DisplayController(){

        // A Handler built without a Looper binds to the constructing thread's Looper, so the
        // controller must be created on such a thread, and onCallbackReceive runs there rather
        // than on the worker.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(listener != null){
                    listener.onCallbackReceive();
                }
            }
        };
    }


    /**
     * Assembles four bytes least significant first into a long, so the value stays unsigned; bytes
     * 01 02 00 00 give 0x0201 = 513.
     */
    private long readLittleEndianInt(byte[] data, int offset){
        long result = 0;
        for (int i=0; i<4; i++){
            result = result + ((long)(data[offset+i] & 0xFF) << (i * 8));
        }
        return result;
    }

    private void extractPayload(){
        long len =  readLittleEndianInt(receiveBuffer, dataLengthOffset);
        Arrays.fill(payload, (byte) 0x00);
        // skip the start byte at the payload offset and the end byte after the body
        int start = payloadOffset+1;
        // With a body of 0x02 "POF" 0x03 the length is 5, so start is 45 and end is 48, and bytes
        // 45..47 are copied, just "POF". A length of 0, 1 or 2 gives an empty payload; a large
        // length is capped at the buffer size.
        long end = (long)payloadOffset+(len-1);
        if(end < start){
            end = start;
        }
        if(end > receiveBuffer.length){
            end = receiveBuffer.length;
        }
        payload = Arrays.copyOfRange(receiveBuffer,start,(int)end);
    }

    private synchronized void sendBytes(byte[] bytes){
        LocalSocketAddress localSocketAddress;

        try {
            // Each send opens a new connection, writes the whole packet and closes it, so the peer
            // sees end of stream after one request. An IOException is only printed, and the worker
            // still goes on to wait for a reply.
            sendSocket = new LocalSocket();
            localSocketAddress = new LocalSocketAddress(clientSocketPath, LocalSocketAddress.Namespace.FILESYSTEM);
            sendSocket.connect(localSocketAddress);
            OutputStream outputStream = sendSocket.getOutputStream();
            outputStream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            sendSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getResult(){
        return result;
    }

    /**
     * The flag is true, so CommandThread calls buildSetRequest, the builder PowerStatusCommand
     * overrides; errSim is passed on as the only parameter.
     */
    public void queryPowerStatus(int errSim){
        Command command = new PowerStatusCommand();
        command.setError(true);

        CommandThread th = new CommandThread(command, errSim);
        th.start();

        TimeoutThread timeout = new TimeoutThread(th,5000);
        timeout.start();

    }

    /**
     * The flag is true, so FileSendThread calls buildFileRequest with fileName.
     */
    public void uploadFile(String fileName){
        ImageUploadCommand command = new ImageUploadCommand();
        command.setError(true);

        FileSendThread th = new FileSendThread(command, fileName);
        th.start();
        TimeoutThread timeout = new TimeoutThread(th, 5000);
        timeout.start();

    }

    /**
     * Binds the reply socket, accepts one connection and reads it into receiveBuffer. It then
     * either records TIMEOUT or extracts the payload and lets command parse it. Each normal return
     * first posts message 0, so the listener runs once per call.
     */
    public synchronized void receiveResponse(Command command){

        int readBytes;

        int cnt=0;
        while(true){
            cnt++;

            try {
                // A failed bind is retried after a 5 ms sleep; at the 990th failure, roughly five
                // seconds of sleeps, the result becomes TIMEOUT without any read.
                serverSocket = new LocalServerSocket(serverSocketPath);
            } catch (IOException e) {
                Log.i("DisplayControl","IOException:retry "+cnt+"time");

                try {
                    Thread.sleep(5);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    Log.i("DisplayControl","catch interrupt");
                }
                if(cnt>=990){
                    result="TIMEOUT";
                    handler.sendEmptyMessage(0);
                    return;
                }
                continue;
            }

            try {
                // Blocks until either the peer or TimeoutThread connects.
                acceptedSocket=serverSocket.accept();
                // Reads until the peer closes the stream or the buffer is full. Each read goes on
                // after the bytes already read.
                int total = 0;
                do{
                    readBytes = acceptedSocket.getInputStream().read(receiveBuffer, total, receiveBuffer.length - total);
                    // Math.max keeps the end-of-stream value -1 from lowering total.
                    total += Math.max(readBytes, 0);
                }while (readBytes != -1 && total < receiveBuffer.length);
            } catch (IOException e) {
                e.printStackTrace();
            }


            try {
                acceptedSocket.close();
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            break;
        }

        // Compares the first seven bytes with the text TimeoutThread writes, so its marker is told
        // apart from a real reply, which begins with a binary header.
        byte[] timeoutResponse = Arrays.copyOfRange(receiveBuffer,0,7);

        if(new String(timeoutResponse).equals("timeout")){
            result="TIMEOUT";
        }else{
            extractPayload();
            // parseResponse gets only the trimmed payload, not the header bytes.
            result = command.parseResponse(payload);
        }

        handler.sendEmptyMessage(0);
    }

    public void setListener(ReceiveListener l){
        this.listener = l;
    }

    /**
     * The flag is false, so CommandThread calls buildQueryRequest; the same holds for powerOn and
     * queryStatus.
     */
    public void powerOff(int errSim){
        Command command = new PowerOffCommand();
        command.setError(false);

        CommandThread th = new CommandThread(command, errSim);
        th.start();

        TimeoutThread timeout = new TimeoutThread(th,5000);
        timeout.start();
    }

    public void powerOn(int errSim){
        Command command = new PowerOnCommand();
        command.setError(false);

        CommandThread th = new CommandThread(command, errSim);
        th.start();

        TimeoutThread timeout = new TimeoutThread(th,5000);
        timeout.start();
    }

    public void queryStatus(int errSim){
        Command command = new StatusCommand();
        command.setError(false);

        CommandThread th = new CommandThread(command, errSim);
        th.start();

        TimeoutThread timeout = new TimeoutThread(th,5000);
        timeout.start();
    }


    /**
     * Sleeps the full timeout even if the target finished earlier. It sends while the target is
     * alive, again until it ends: a target still waiting for the receiver lock binds later.
     */
    private class TimeoutThread extends Thread{
        Thread target;
        long timeoutMillis;
        public TimeoutThread(Thread target, long timeoutMillis){
            this.target = target;
            this.timeoutMillis = timeoutMillis;
        }
        @Override
        public void run() {
            LocalSocketAddress localSocketAddress;
            try {
                Thread.sleep(timeoutMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if(target != null){
                // Each pass connects to the reply socket and writes the marker, which ends the
                // worker's blocking accept and read. The join of up to 100 ms gives the worker
                // time to finish before another marker is sent.
                while(target.isAlive()){
                    LocalSocket sendSocket = new LocalSocket();
                    try {

                        // The one-argument address uses the abstract namespace, the same one
                        // LocalServerSocket binds.
                        localSocketAddress = new LocalSocketAddress(serverSocketPath);
                        sendSocket.connect(localSocketAddress);
                        OutputStream outputStream = sendSocket.getOutputStream();
                        // "timeout" followed by a terminating zero byte
                        outputStream.write(new byte[]{0x74,0x69,0x6D,0x65,0x6F,0x75,0x74,0x00});
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        sendSocket.close();
                        target.join(100);
                    } catch (IOException | InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    private class CommandThread extends Thread{

        Command command;
        int[] params;

        /**
         * Copies params into its own array, so later changes to the caller's array do not reach
         * the request.
         */
        private CommandThread(Command command, int... params) {
            this.command = command;
            this.params = new int[params.length];
            for (int i=0; i<params.length; i++){
                this.params[i] = params[i];
            }
        }

        @Override
        public void run() {
            byte[] req;
            // True picks buildSetRequest and false picks buildQueryRequest.
            if(command.isError()){
                req = command.buildSetRequest(params);
            }else{
                req = command.buildQueryRequest(params);
            }
            // Sending comes before receiving, and each takes the controller lock in turn.
            sendBytes(req);
            receiveResponse(this.command);
        }
    }

    private class FileSendThread extends Thread{

        FileCommand command;
        String path;

        private FileSendThread(FileCommand command, String path) {
            this.command = command;
            this.path = path;
        }

        @Override
        public void run() {
            byte[] req;
            // True picks buildFileRequest and false picks buildEmptyRequest.
            if(command.isError()){
                req = command.buildFileRequest(path);
            }else{
                req = command.buildEmptyRequest(path);
            }
            sendBytes(req);
            receiveResponse(this.command);
        }
    }
}
