/*
 * Builds a request message for the values 0 or 1 and passes the reply text back unchanged.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class NetworkTraffic extends CommandFunction {
    public byte[] setReqData(int... values) {
        CreateMsgData createMsgData;
        // For 0 or 1, the message gets id 37019, a length of 4 at index 12 and the value itself as
        // a long at index 16, with no string payload. Any other value produces the 37033 "Error"
        // message.
        if (values[0] == 0 || values[0] == 1) {
            createMsgData = new CreateMsgData((byte) 49);
            createMsgData.setMsgId(37019L);
            createMsgData.seekIndex(12);
            createMsgData.setParamLong(4);
            createMsgData.seekIndex(16);
            createMsgData.setParamLong((long) values[0]);
            createMsgData.seekIndex(44);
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
        return new String(reply);
    }
}
