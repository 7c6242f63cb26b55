/*
 * Builds the "QPW" query through CreateMsgData and maps its reply to "ON", "OFF" or "Error".
 * Outside request mode, replyString returns "NG".
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class PowerStatus extends CommandFunction {
    public byte[] setReqData(int... values) {
        CreateMsgData createMsgData;
        // Only 0 is accepted; any other value builds the message with id 37033 carrying "Error".
        // The length of 5 counts the three characters of "QPW" plus bytes 2 and 3.
        if (values[0] == 0) {
            createMsgData = new CreateMsgData((byte) 49);
            createMsgData.seekIndex(12);
            createMsgData.setParamLong(5);
            createMsgData.seekIndex(44);
            createMsgData.setParamByte((byte) 2);
            createMsgData.setParamString("QPW");
            createMsgData.setParamByte((byte) 3);
            return createMsgData.getAllData();
        }
        createMsgData = new CreateMsgData((byte) 49);
        createMsgData.setMsgId(37033L);
        createMsgData.seekIndex(12);
        createMsgData.setParamLong(5);
        createMsgData.seekIndex(44);
        createMsgData.setParamString("Error");
        return createMsgData.getAllData();
    }

    public String replyString(byte[] reply) {
        String result = "Error";
        String text = new String(reply);
        // Only the exact texts "QPW:1" and "QPW:0" map to a state; any other reply keeps the
        // initial "Error".
        if (getRequest()) {
            try {
                if (text.equals("QPW:1")) {
                    result = "ON";
                } else if (text.equals("QPW:0")) {
                    result = "OFF";
                }
            } catch (StringIndexOutOfBoundsException ignored) {
            }
        } else {
            result = "NG";
        }
        return result;
    }
}
