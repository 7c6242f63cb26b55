/*
 * Collects one archive's in-memory structure: local file headers, data descriptors, the archive
 * extra data record, the central directory, the end record, and the Zip64 locator and end record,
 * together with the archive file, a split flag and a split length. The constructor fills every
 * part with a fresh empty object, so the getters return non-null values until a setter replaces
 * one.
 */
package archive.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZipModel implements Cloneable{
    private boolean splitArchive;

    /**
     * localFileHeaders and dataDescriptors have no accessors in this class, so they stay the empty
     * lists the constructor creates.
     */
    private List<LocalFileHeader> localFileHeaders;
    private List<DataDescriptor> dataDescriptors;

    private ArchiveExtraDataRecord archiveExtraDataRecord;
    private CentralDirectory centralDirectory;
    private EndOfCentralDirectory endOfCentralDirectory;
    private Zip64EndOfCentralDirectoryLocator zip64EndLocator;
    private Zip64EndOfCentralDirectoryRecord zip64EndRecord;

    private boolean modified;
    private File zipFile;

    private long splitLength;



    public ZipModel(){
        localFileHeaders = new ArrayList<LocalFileHeader>();
        dataDescriptors = new ArrayList<DataDescriptor>();
        archiveExtraDataRecord = new ArchiveExtraDataRecord();
        centralDirectory = new CentralDirectory();
        endOfCentralDirectory = new EndOfCentralDirectory();
        zip64EndLocator = new Zip64EndOfCentralDirectoryLocator();
        zip64EndRecord = new Zip64EndOfCentralDirectoryRecord();
        modified = false;
        // splitLength -1 stands for no split size; splitArchive and modified both start false.
        splitLength = -1;
    }

    public CentralDirectory getCentralDirectory() {
        return centralDirectory;
    }

    public EndOfCentralDirectory getEndOfCentralDirectory() {
        return endOfCentralDirectory;
    }
    public Zip64EndOfCentralDirectoryLocator getZip64EndLocator() {
        return zip64EndLocator;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly. A clone shares the same central directory, header
        // lists and record objects with the original, so a change made through either model shows
        // in both.
        return super.clone();
    }

    public Zip64EndOfCentralDirectoryRecord getZip64EndRecord(){
        return zip64EndRecord;
    }
    public File getZipFile() {
        return zipFile;
    }

    public boolean isSplitArchive() {
        return splitArchive;
    }


    public boolean isModified() {
        return modified;
    }
    public void setCentralDirectory(CentralDirectory centralDirectory) {
        this.centralDirectory = centralDirectory;
    }
    public void setEndOfCentralDirectory(EndOfCentralDirectory endOfCentralDirectory) {
        this.endOfCentralDirectory = endOfCentralDirectory;
    }

    public void setSplitArchive(boolean splitArchive) {
        this.splitArchive = splitArchive;
    }
    public void setZip64EndLocator(Zip64EndOfCentralDirectoryLocator zip64EndOfCentralDirectoryLocator){
        this.zip64EndLocator = zip64EndOfCentralDirectoryLocator;
    }
    public void setZip64EndRecord(Zip64EndOfCentralDirectoryRecord zip64EndRecord){
        this.zip64EndRecord = zip64EndRecord;
    }
    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setZipFile(File zipFile) {
        this.zipFile = zipFile;
    }
}
