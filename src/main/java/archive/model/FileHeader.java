/*
 * Holds the per-entry fields shared by local and central directory headers: versions, name, sizes,
 * CRC, timestamp, compression and encryption settings, and links to AES and Zip64 extra data.
 * Subclasses set the signature and add their own fields. Identity here depends only on the file
 * name. Every field is written through a setter and returned unchanged, without validation.
 */
package archive.model;

import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;
import java.util.List;

public abstract class FileHeader extends ZipHeader {
    private int versionMadeBy;
    private int versionNeeded;
    private String fileName;
    private int diskNumber;
    private byte[] rawData;


    private long lastModifiedTime;
    private CompressionMethod compressionMethod;
    private EncryptionMethod encryptionMethod;

    private long crc;
    private boolean encrypted;
    private long fileSize;
    private long compressedSize;
    /**
     * aesInfo and zip64ExtraField stay null until set; CentralDirectoryFileHeader takes a null
     * zip64ExtraField to mean it should use the plain offset.
     */
    private AesExtraDataRecord aesInfo;
    /**
     * extraFields also starts as null, not as an empty list, so callers of getExtraFields must
     * handle null.
     */
    private List<ExtraField> extraFields;
    private boolean directory;
    private boolean valid;
    private Zip64ExtraField zip64ExtraField;
    private boolean zip64;

    /**
     * The explicit zeros match Java defaults. encryptionMethod is the one field given a
     * non-default value, NONE, so it is never null on a new header. compressionMethod stays null
     * until it is set.
     */
    public FileHeader() {
        lastModifiedTime = 0;
        compressedSize = 0;
        crc = 0;
        encryptionMethod = EncryptionMethod.NONE;

    }
    public void setVersionNeeded(int versionNeeded){
        this.versionNeeded = versionNeeded;
    }
    public void setFileName(String fileName){
        this.fileName = fileName;
    }
    public void setVersionMadeBy(int versionMadeBy){
        this.versionMadeBy = versionMadeBy;
    }
    public void setZip64(boolean zip64){
        this.zip64 = zip64;
    }
    public void setRawData(byte[] rawData){
        this.rawData = rawData;
    }
    public void setFileSize(long fileSize){
        this.fileSize = fileSize;
    }
    public void setCrc(long crc){
        this.crc = crc;
    }
    public void setDiskNumber(int diskNumber){
        this.diskNumber = diskNumber;
    }
    public void setZip64ExtraField(Zip64ExtraField zip64ExtraField){
        this.zip64ExtraField = zip64ExtraField;
    }

    public AesExtraDataRecord getAesInfo(){
        return aesInfo;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public CompressionMethod getCompressionMethod() {
        return compressionMethod;
    }

    public long getCompressedSize() {
        return compressedSize;
    }


    /**
     * Any FileHeader subclass with the same name matches here, so a local header equals a central
     * one of the same name; only CentralDirectoryFileHeader narrows this further.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof FileHeader)) {
            return false;
        }

        String otherFileName = ((FileHeader)obj).getFileName();
        // If this header's file name is null this line throws NullPointerException; if only the
        // other header's name is null it returns false.
        return getFileName().equals(otherFileName);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null name to 0, so hashCode does not throw in the case where
        // equals would.
        return java.util.Objects.hashCode(getFileName());
    }
    public EncryptionMethod getEncryptionMethod() {
        return encryptionMethod;
    }

    public List<ExtraField> getExtraFields(){
        return extraFields;
    }

    public int getVersionNeeded() {
        return versionNeeded;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public long getFileSize() {
        return fileSize;
    }



    public long getCrc() {
        return crc;
    }

    public Zip64ExtraField getZip64ExtraField() {
        return zip64ExtraField;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isZip64() {
        return zip64;
    }

    public void setAesInfo(AesExtraDataRecord aesInfo) {
        this.aesInfo = aesInfo;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setCompressionMethod(CompressionMethod compressionMethod) {
        this.compressionMethod = compressionMethod;
    }

    public void setCompressedSize(long compressedSize) {
        this.compressedSize = compressedSize;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setEncryptionMethod(EncryptionMethod encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
    }

    public void setExtraFields(List<ExtraField> extraFields) {
        this.extraFields = extraFields;
    }

}
