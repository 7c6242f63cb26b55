/*
 * Holds the Zip64 end-of-central-directory values: record size, version fields, disk numbers,
 * entry counts, central directory size and offset, and extensible data. Entry counts and sizes are
 * longs, unlike the int counts in EndOfCentralDirectory. Values arrive only through setters, with
 * no checks linking them to each other.
 */
package archive.model;

public class Zip64EndOfCentralDirectoryRecord extends ZipHeader {
    private int diskNumber;
    private long centralDirectoryOffset;
    private long recordSize;
    private long totalEntries;
    private long entriesOnDisk;
    private int versionMadeBy;
    private int versionNeeded;
    private long centralDirectorySize;
    private int centralDirectoryDiskNumber;
    /**
     * extensibleData stays null until setExtensibleData is called.
     */
    private byte[] extensibleData;

    public Zip64EndOfCentralDirectoryRecord() {
        // The offset starts at -1 rather than 0, so an unset offset is distinct from a real offset
        // at byte 0. Every other field starts at zero.
        centralDirectoryOffset = -1;
    }

    public int getDiskNumber() {
        return diskNumber;
    }

    public long getCentralDirectoryOffset() {
        return centralDirectoryOffset;
    }

    public long getRecordSize() {
        return recordSize;
    }

    public long getTotalEntries() {
        return totalEntries;
    }

    public void setExtensibleData(byte[] extensibleData){
        this.extensibleData = extensibleData;
    }
    public void setDiskNumber(int diskNumber){
        this.diskNumber = diskNumber;
    }
    public void setCentralDirectoryDiskNumber(int centralDirectoryDiskNumber){
        this.centralDirectoryDiskNumber = centralDirectoryDiskNumber;
    }
    public void setCentralDirectoryOffset(long centralDirectoryOffset){
        this.centralDirectoryOffset = centralDirectoryOffset;
    }
    public void setCentralDirectorySize(long centralDirectorySize){
        this.centralDirectorySize = centralDirectorySize;
    }
    public void setRecordSize(long recordSize){
        this.recordSize = recordSize;
    }
    public void setTotalEntries(long totalEntries){
        this.totalEntries = totalEntries;
    }
    public void setEntriesOnDisk(long entriesOnDisk){
        this.entriesOnDisk = entriesOnDisk;
    }
    public void setVersionMadeBy(int versionMadeBy){
        this.versionMadeBy = versionMadeBy;
    }
    public void setVersionNeeded(int versionNeeded){
        this.versionNeeded = versionNeeded;
    }


}
