/*
 * Builds mute set and query messages through CreateMsgData and maps the reply text to "ON", "OFF",
 * "OK" or "Error". Each builder seeks to index 12 to write a length, then to index 44 for the
 * payload. Codes outside the accepted ones produce a message with id 37033 whose payload is
 * "Error".
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class AudioMute extends CommandFunction {
    /**
     * Only 0 and 1 are accepted as the first value; any other value selects the error message. An
     * empty argument array throws ArrayIndexOutOfBoundsException at values[0].
     */
    public byte[] setSetData(int... values) {
        boolean invalid = true;
        String command = "";
        switch (values[0]) {
            case 0:
                command = "AMT:0";
                invalid = false;
                break;
            case 1:
                command = "AMT:1";
                invalid = false;
                break;
            default:
                invalid = true;
                break;
        }
        if (invalid) {
            CreateMsgData createMsgData = new CreateMsgData((byte) 49);
            createMsgData.setMsgId(37033L);
            createMsgData.seekIndex(12);
            createMsgData.setParamLong(5);
            createMsgData.seekIndex(44);
            createMsgData.setParamString("Error");
            return createMsgData.getAllData();
        }
        CreateMsgData createMsgData2 = new CreateMsgData((byte) 51);
        createMsgData2.seekIndex(12);
        // 7 is the five characters of "AMT:0" or "AMT:1" plus the bytes 2 and 3 written on either
        // side of it.
        createMsgData2.setParamLong(7);
        createMsgData2.seekIndex(44);
        createMsgData2.setParamByte((byte) 2);
        createMsgData2.setParamString(command);
        createMsgData2.setParamByte((byte) 3);
        return createMsgData2.getAllData();
    }

    public byte[] setReqData(int... values) {
        CreateMsgData createMsgData;
        // Only 0 builds the "QAM" query; its length of 5 is three characters plus the two single
        // bytes.
        if (values[0] == 0) {
            CreateMsgData createMsgData2 = new CreateMsgData((byte) 49);
            createMsgData2.seekIndex(12);
            createMsgData2.setParamLong(5);
            createMsgData2.seekIndex(44);
            createMsgData2.setParamByte((byte) 2);
            createMsgData2.setParamString("QAM");
            createMsgData2.setParamByte((byte) 3);
            return createMsgData2.getAllData();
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
        String text = new String(reply);
        // With getRequest() true, the reply must be exactly "QAM:0" or "QAM:1". Otherwise only the
        // bare text "AMT" counts as success.
        if (getRequest()) {
            if (text.equals("QAM:0")) {
                return "OFF";
            }
            if (text.equals("QAM:1")) {
                return "ON";
            }
            return "Error";
        } else if (text.equals("AMT")) {
            return "OK";
        } else {
            return "Error";
        }
    }
}
