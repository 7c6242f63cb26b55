/*
 * Stores one extra field as a header id, raw content bytes and an offset. The byte array is kept
 * and returned as the same reference, so any change a caller makes to it shows through.
 */
package archive.model;

public class ExtraField extends ZipHeader {
    private int headerId;

    private byte[] content;
    private long offset;
    public byte[] getContent() {
        return content;
    }
    public long getOffset() {
        return offset;
    }
    public int getHeaderId() {
        return headerId;
    }
    public void setContent(byte[] content){
        this.content = content;
    }
    public void setOffset(long offset){
        this.offset = offset;
    }
    public void setHeaderId(int headerId){
        this.headerId = headerId;
    }

}
