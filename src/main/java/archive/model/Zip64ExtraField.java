/*
 * Holds the 64-bit values of a Zip64 extra field: uncompressed size, compressed size, local header
 * offset and start disk number.
 */
package archive.model;

public class Zip64ExtraField extends ZipHeader {
    private long uncompressedSize;
    private long compressedSize;
    private long localHeaderOffset;
    private int diskStartNumber;

    /**
     * Every value starts at -1, so a field that was never set reads as -1 and is distinct from a
     * real value of 0.
     */
    public Zip64ExtraField() {
        uncompressedSize = -1;
        compressedSize = -1;
        localHeaderOffset = -1;
        diskStartNumber = -1;
    }
    public long getUncompressedSize() {
        return uncompressedSize;
    }
    public int getDiskStartNumber() {
        return diskStartNumber;
    }
    public long getLocalHeaderOffset() {
        return localHeaderOffset;
    }
    public long getCompressedSize() {
        return compressedSize;
    }
    public void setUncompressedSize(long uncompressedSize){
        this.uncompressedSize = uncompressedSize;
    }
    public void setDiskStartNumber(int diskStartNumber){
        this.diskStartNumber = diskStartNumber;
    }
    public void setLocalHeaderOffset(long localHeaderOffset){
        this.localHeaderOffset = localHeaderOffset;
    }
    public void setCompressedSize(long compressedSize){
        this.compressedSize = compressedSize;
    }
}
