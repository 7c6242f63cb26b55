/*
 * Base for the display commands: subclasses override a build method to turn int parameters into a
 * request packet, and parseResponse to turn the reply payload into a result string. The error
 * flag, set by DisplayController before its worker starts, picks which build method runs.
 */
package display.control;

import java.util.Arrays;

public class Command {

    /**
     * Offsets step by four bytes, so dataLengthOffset is 12 and payloadOffset is 44, the same
     * positions DisplayController reads.
     */
    public final int headerSize = 4;
    public final int bodyOffset = headerSize * 1;
    public final int commandOffset = headerSize * 2;
    public final int dataLengthOffset = headerSize * 3;
    public final int dataOffset = headerSize * 4;
    public final int checksumOffset = headerSize * 5;
    public final int statusOffset = headerSize * 6;
    public final int valueOffset = headerSize * 7;
    public final int extraOffset = headerSize * 8;
    public final int footerOffset = headerSize * 9;
    public final int endOffset = headerSize * 10;
    public final int payloadOffset = headerSize * 11;

    private boolean error;
    public boolean isError(){return error;}
    public void setError(boolean e){error=e;}

    /**
     * Unless a subclass overrides them, both builders return 512 zero bytes.
     */
    public byte[] buildSetRequest(int... params){
        byte[] req = new byte[512];
        Arrays.fill(req, (byte) 0x00);
        return req;
    }

    public byte[] buildQueryRequest(int... params){
        byte[] req = new byte[512];
        Arrays.fill(req, (byte) 0x00);
        return req;
    }

    public String parseResponse(byte[] resPacket){
        throw null;
    }
}
