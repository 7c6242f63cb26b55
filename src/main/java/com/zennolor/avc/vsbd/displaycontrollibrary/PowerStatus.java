package com.zennolor.avc.vsbd.displaycontrollibrary;

public class PowerStatus extends CommandFunction {
    /**
     * Only 0 builds the "QPW" query; other values yield the shared error message.
     */
    public byte[] setReqData(int... iArr) {
        CreateMsgData createMsgData;
        if (iArr[0] == 0) {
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

    /**
     * Only "QPW:1" and "QPW:0" map to ON and OFF; any other query reply stays Error, and when
     * getRequest() is false the result is always NG.
     */
    public String replyString(byte[] bArr) {
        String str = "Error";
        String str2 = new String(bArr);
        if (getRequest()) {
            try {
                if (str2.equals("QPW:1")) {
                    str = "ON";
                } else if (str2.equals("QPW:0")) {
                    str = "OFF";
                }
            } catch (StringIndexOutOfBoundsException unused) {
            }
        } else {
            str = "NG";
        }
        return str;
    }
}
