/*
 * Builds "DGE:HSZ" set messages and "QGE:HSZ" query messages through CreateMsgData and turns the
 * reply into a signed size or a status word. Set messages hold a four-character value, so their
 * length at index 12 is 13 rather than 12.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class HSize extends CommandFunction {
    public byte[] setSetData(int... values) {
        CreateMsgData createMsgData = new CreateMsgData((byte) 57);
        createMsgData.seekIndex(12);
        createMsgData.setParamLong(13);
        createMsgData.seekIndex(44);
        createMsgData.setParamByte((byte) 2);
        createMsgData.setParamString("DGE:HSZ");
        String value = "";
        // Example: 25 formats as "0025" and -25 as "-025", both four characters. Inputs over 100
        // produce an empty value.
        if (values[0] <= 100) {
            value = String.format("%04d", values[0]);
        }
        createMsgData.setParamString(value);
        createMsgData.setParamByte((byte) 3);
        return createMsgData.getAllData();
    }

    public byte[] setReqData(int... values) {
        CreateMsgData createMsgData = new CreateMsgData((byte) 53);
        createMsgData.seekIndex(12);
        createMsgData.setParamLong(9);
        createMsgData.seekIndex(44);
        createMsgData.setParamByte((byte) 2);
        createMsgData.setParamString("QGE:HSZ");
        createMsgData.setParamByte((byte) 3);
        return createMsgData.getAllData();
    }

    public String replyString(byte[] reply) {
        String text = new String(reply);
        if (!getRequest()) {
            return text.equals("DGE") ? "OK" : "Error";
        }
        String[] split = text.split(":", 0);
        if (!split[0].equals("QGE") || !split[1].substring(0, 3).equals("HSZ")) {
            return "Error";
        }
        // The value must fill characters 3–7 of the part after the colon. A shorter reply such as
        // "QGE:HSZ05" makes substring throw StringIndexOutOfBoundsException.
        int parseInt = Integer.parseInt(split[1].substring(3, 7));
        if (parseInt < -100 || parseInt > 100) {
            return "Error";
        }
        return String.format("%d", parseInt);
    }
}
