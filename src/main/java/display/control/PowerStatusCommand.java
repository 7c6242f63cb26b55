/*
 * Builds the power-status query through buildSetRequest, the builder DisplayController selects by
 * setting the error flag. With errSim 0 the 49-byte packet carries 0x02 "QPW" 0x03; any other
 * errSim gives the "Error" packet. With the flag set, a payload of "QPW:1" maps to ON, "QPW:0" to
 * OFF and anything else to Error; with the flag clear the result is NG.
 */
package display.control;

public class PowerStatusCommand extends Command {

    @Override
    public byte[] buildSetRequest(int... params) {
        PacketBuffer p;
        int errSim = params[0];
        if(errSim==0){
            p= new PacketBuffer(0x31);
            p.setPosition(dataLengthOffset);
            p.writeInt(0x05);
            p.setPosition(payloadOffset);
            //write body
            p.writeByte((byte) 0x02);
            p.writeString("QPW");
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
        String status = "Error";
        if(isError()){
            try{
                if(str.equals("QPW:1")){
                    status="ON";
                }else if(str.equals("QPW:0")) {
                    status = "OFF";
                }
            }catch (StringIndexOutOfBoundsException e){

            }
        }else{
            status = "NG";
        }
        return status;
    }

}
