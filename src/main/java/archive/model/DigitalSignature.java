/*
 * Holds signature data as a string next to a declared size; the two are set separately, so nothing
 * ties dataSize to the string's length.
 */
package archive.model;

public class DigitalSignature extends ZipHeader {
    private int dataSize;


    private String signatureData;


    public int getDataSize() {
        return dataSize;
    }

    public void setSignatureData(String signatureData){
        this.signatureData = signatureData;
    }
    public void setDataSize(int dataSize){
        this.dataSize = dataSize;
    }
}
