/*
 * Models the end-of-central-directory record: disk numbers, entry counts, the central directory's
 * size and offset, and the archive comment. The constructor sets the signature and an empty
 * comment, and callers fill in the other values through setters.
 */
package archive.model;

import net.lingala.zip4j.headers.HeaderSignature;

public class EndOfCentralDirectory extends ZipHeader {

    private int diskNumber;
    private int centralDirectoryDiskNumber;

    private long centralDirectorySize;
    private long centralDirectoryOffset;
    /**
     * totalEntries and entriesOnDisk are ints here, while the Zip64 end record keeps the same
     * counts as longs.
     */
    private int totalEntries;
    private int totalDiskCount;
    private String comment;

    private int entriesOnDisk;

    public EndOfCentralDirectory() {
        setSignature(HeaderSignature.END_OF_CENTRAL_DIRECTORY );
        // Starting at the empty string, together with setComment ignoring null, means comment is
        // never null.
        comment = "";
    }
    public int getDiskNumber() {
        return diskNumber;
    }

    public long getCentralDirectorySize() {
        return centralDirectorySize;
    }

    public long getCentralDirectoryOffset() {
        return centralDirectoryOffset;
    }
    public int getTotalEntries() {
        return totalEntries;
    }
    public void setComment(String comment) {
        // Example: setComment("x") followed by setComment(null) leaves the comment as "x".
        if(comment != null) {
            this.comment = comment;
        }
    }
    public void setDiskNumber(int diskNumber){
        this.diskNumber = diskNumber;
    }
    public void setCentralDirectoryDiskNumber(int centralDirectoryDiskNumber){
        this.centralDirectoryDiskNumber = centralDirectoryDiskNumber;
    }
    public void setCentralDirectorySize(long centralDirectorySize){
        this.centralDirectorySize = centralDirectorySize;
    }
    public void setCentralDirectoryOffset(long centralDirectoryOffset){
        this.centralDirectoryOffset = centralDirectoryOffset;
    }
    public void setEntriesOnDisk(int entriesOnDisk){
        this.entriesOnDisk = entriesOnDisk;
    }
    public void setTotalEntries(int totalEntries){
        this.totalEntries = totalEntries;
    }
    public void setTotalDiskCount(int totalDiskCount){
        this.totalDiskCount = totalDiskCount;
    }


}
