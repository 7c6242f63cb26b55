/*
 * Carries one entry's CRC, compressed size and uncompressed size as plain longs. All three start
 * at zero and change only through the setters, which apply no range checks.
 */
package archive.model;

public class DataDescriptor extends ZipHeader {
    private long crc;
    private long compressedSize;

    private long uncompressedSize;
    public long getCompressedSize() {
        return compressedSize;
    }

    public long getCrc(){
        return crc;
    }
    public long getUncompressedSize() {
        return uncompressedSize;
    }
    public void setCompressedSize(long compressedSize){
        this.compressedSize = compressedSize;
    }
    public void setCrc(long crc){
        this.crc = crc;
    }
    public void setUncompressedSize(long uncompressedSize){
        this.uncompressedSize = uncompressedSize;
    }

}
