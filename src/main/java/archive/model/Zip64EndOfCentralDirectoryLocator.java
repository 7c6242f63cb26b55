/*
 * Records where the Zip64 end record sits: its offset, the disk that holds it and the total disk
 * count. Only the offset has a getter, and every field starts at zero.
 */
package archive.model;

public class Zip64EndOfCentralDirectoryLocator extends ZipHeader {


    private int diskWithZip64Record;
    private long zip64RecordOffset;
    private int totalDisks;

    public long getZip64RecordOffset() {
        return zip64RecordOffset;
    }
    public void setDiskWithZip64Record(int diskWithZip64Record) {
        this.diskWithZip64Record = diskWithZip64Record;
    }
    public void setZip64RecordOffset(long zip64RecordOffset) {
        this.zip64RecordOffset = zip64RecordOffset;
    }
    public void setTotalDisks(int totalDisks) {
        this.totalDisks = totalDisks;
    }
}
