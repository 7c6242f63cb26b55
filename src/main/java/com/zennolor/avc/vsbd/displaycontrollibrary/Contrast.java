/*
 * Builds "VPC:PIC" set messages and "QPC:PIC" query messages through CreateMsgData and reads the
 * reply text back into a level or a status word. Set and query share the same layout: a length at
 * index 12, then bytes 2, the text and 3 from index 44.
 */
package com.zennolor.avc.vsbd.displaycontrollibrary;

public class Contrast extends CommandFunction {
    public byte[] setSetData(int... values) {
        CreateMsgData createMsgData = new CreateMsgData((byte) 56);
        createMsgData.seekIndex(12);
        createMsgData.setParamLong(12);
        createMsgData.seekIndex(44);
        createMsgData.setParamByte((byte) 2);
        createMsgData.setParamString("VPC:PIC");
        String value = "";
        // Negative inputs pass this check: -5 formats as "-05", which still fills three
        // characters.
        if (values[0] <= 100) {
            value = String.format("%03d", values[0]);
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
        createMsgData.setParamString("QPC:PIC");
        createMsgData.setParamByte((byte) 3);
        return createMsgData.getAllData();
    }

    public String replyString(byte[] reply) {
        String text = new String(reply);
        if (!getRequest()) {
            return text.equals("VPC") ? "OK" : "Error";
        }
        // Example: "QPC:PIC050" becomes "PIC" and "050", returned as "50". Because the minus sign
        // is stripped with the other non-digits, the parsed number is never negative.
        String[] split = text.split(":", 0);
        if (!split[0].equals("QPC") || !split[1].replaceAll("\\d", "").equals("PIC")) {
            return "Error";
        }
        int parseInt = Integer.parseInt(split[1].replaceAll("\\D", ""));
        if (parseInt < 0 || parseInt > 100) {
            return "Error";
        }
        return String.format("%d", parseInt);
    }
}
