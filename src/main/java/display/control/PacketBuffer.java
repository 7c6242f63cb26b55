/*
 * Little-endian packet writer over a fixed byte array with a movable write position. The
 * constructor pre-fills bytes 0..3 with TAG_RESPONSE and 4..7 with CMD_STATUS. Callers then
 * overwrite the header if needed, set the position, append ints, bytes and strings, and take the
 * array with getBuffer.
 */
package display.control;

public class PacketBuffer {
    /**
     * 36 << 10 is 36864, and TAG_RESPONSE is 60 more, 36924.
     */
    public final long TAG_REQUEST = ((long)36<<10);
    public final long TAG_RESPONSE = ((long)36<<10) + 60;

    public final long CMD_SET = 1003;
    public final long CMD_GET = 1004;
    public final long CMD_STATUS = 1036;

    private int position;

    private byte[] buffer;

    PacketBuffer(int size){
        position=0;
        buffer = new byte[size];
        writeHeader(TAG_RESPONSE);
        writeCommand(CMD_STATUS);
    }

    public byte[] getBuffer(){
        return buffer;
    }

    public void setPosition(int pos){
        position = pos;
    }

    /**
     * writeHeader and writeCommand reset position to 0 or 4 and leave it just after their four
     * bytes; 1036 is written as 0C 04 00 00.
     */
    public void writeCommand(long num){
        long i = num;
        position = 4;
        for(int n=0; n<4; n++){
            this.buffer[position] = (byte)(0xff & i);
            i = i >> 8;
            position++;
        }
    }

    public void writeHeader(long num){
        long i = num;
        position = 0;
        for(int n=0; n<4; n++){
            this.buffer[position] = (byte)(0xff & i);
            i = i >> 8;
            position++;
        }
    }

    public void writeByte(byte b){
        this.buffer[position]=b;
        position++;
    }

    /**
     * Writes the low four bytes, lowest first, at the current position.
     */
    public void writeInt(long l){
        long i = l;
        for(int n=0; n<4; n++){
            this.buffer[position] = (byte)(0xff & i);
            i = i >> 8;
            position++;
        }
    }

    public void writeString(String s){
        // Copies as many bytes as the string has chars, which matches the encoding only when each
        // char encodes to one byte.
        byte[] b = s.getBytes();
        int len = s.length();
        for(int i=0; i<len; i++){
            this.buffer[position]=b[i];
            position++;
        }
    }

}
