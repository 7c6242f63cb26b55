/*
 * Builds the status query and returns the reply payload as text. With errSim 0 the packet gets
 * header 37011 and length 4 but no body, so bytes 44..48 stay zero; any other errSim writes the
 * "Error" packet.
 */
package display.control;

public class StatusCommand extends Command {

    @Override
    public byte[] buildQueryRequest(int... params) {
        int errSim = params[0];
        PacketBuffer p;
        if(errSim==0){
            p= new PacketBuffer(0x31);
            p.writeHeader(37011);
            p.setPosition(dataLengthOffset);
            p.writeInt(0x04);
            p.setPosition(payloadOffset);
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
        String status = new String(resPacket);
        return status;
    }

}
