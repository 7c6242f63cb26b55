/*
 * Builds the power-off request and reads its reply. With errSim 0 the 49-byte packet carries
 * length 5 and the body 0x02 "POF" 0x03 at bytes 44..48; any other errSim gives header 37033 and
 * "Error". parseResponse returns NG when the error flag is set, and otherwise OK only for a
 * payload of exactly "POF".
 */
package display.control;

public class PowerOffCommand extends Command {

    @Override
    public byte[] buildQueryRequest(int... params) {
        // params must hold at least one value.
        int errSim = params[0];
        PacketBuffer p;
        if(errSim==0){
            p= new PacketBuffer(0x31);
            p.setPosition(dataLengthOffset);
            p.writeInt(0x05);
            p.setPosition(payloadOffset);
            //write body
            p.writeByte((byte) 0x02);
            p.writeString("POF");
            p.writeByte((byte) 0x03);
        }else{
            p= new PacketBuffer(0x31);
            p.writeHeader(37033);
            p.setPosition(dataLengthOffset);
            p.writeInt(0x05);
            p.setPosition(payloadOffset);
            //write body
            p.writeString("Error");
        }
        return p.getBuffer();
    }

    @Override
    public String parseResponse(byte[] resPacket) {
        String str = new String(resPacket);
        if(isError()){
            return "NG";
        }else{
            if(str.equals("POF"))
                return "OK";
            else
                return "Error";
        }
    }

}
