/*
 * Models one central directory entry: the shared per-file fields from FileHeader plus local header
 * offset, attributes, extra field bytes, start disk and comment. Identity combines the inherited
 * file-name check with the local header offset. resolveLocalHeaderOffset reads that offset from
 * the Zip64 extra field when one is attached and from the plain field otherwise.
 */
package archive.model;

import net.lingala.zip4j.headers.HeaderSignature;
import java.util.Objects;

public class CentralDirectoryFileHeader extends FileHeader {
    private long localHeaderOffset;
    private int externalFileAttributes;
    private byte[] extraFieldData;
    private int diskNumberStart;
    private String comment;
    private byte[] rawComment;
    private int internalFileAttributes = 0;

    public CentralDirectoryFileHeader() {
        setSignature(HeaderSignature.CENTRAL_DIRECTORY);
    }

    // The Zip64 extra field's offset takes precedence over the plain header offset
    private long resolveLocalHeaderOffset(CentralDirectoryFileHeader centralDirectoryFileHeader) {
        // A Zip64 field whose offset was never set yields -1 here, because Zip64ExtraField starts
        // every value at -1.
        if (centralDirectoryFileHeader.getZip64ExtraField() != null) {
            return centralDirectoryFileHeader.getZip64ExtraField().getLocalHeaderOffset();
        }

        return centralDirectoryFileHeader.getLocalHeaderOffset();
    }
    public int getExternalFileAttributes(){
        return externalFileAttributes;
    }
    public byte[] getExtraFieldData(){
        return extraFieldData;
    }
    public long getLocalHeaderOffset() {
        return localHeaderOffset;
    }

    public void setExternalFileAttributes(int externalFileAttributes){
        this.externalFileAttributes = externalFileAttributes;
    }
    public void setExtraFieldData(byte[] extraFieldData){
        this.extraFieldData = extraFieldData;
    }
    public void setComment(String comment){
        this.comment = comment;
    }
    public void setInternalFileAttributes(int internalFileAttributes){
        this.internalFileAttributes = internalFileAttributes;
    }
    public void setRawComment(byte[] rawComment){
        this.rawComment = rawComment;
    }
    public void setLocalHeaderOffset(long localHeaderOffset){
        this.localHeaderOffset = localHeaderOffset;
    }
    public void setDiskNumberStart(int diskNumberStart){
        this.diskNumberStart = diskNumberStart;
    }
    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;

        // Comparing getClass rather than using instanceof keeps a CentralDirectoryFileHeader from
        // equalling a LocalFileHeader with the same name, although FileHeader.equals alone would
        // accept that pair.
        if (o == null || getClass() != o.getClass())
            return false;

        if (!super.equals(o))
            return false;

        CentralDirectoryFileHeader that = (CentralDirectoryFileHeader) o;

        // Example: two headers named "a.txt" compare equal when one has plain offset 100 and no
        // Zip64 field and the other has a Zip64 field holding 100.
        return resolveLocalHeaderOffset(this) == resolveLocalHeaderOffset(that);
    }

    @Override
    public int hashCode() {
        // Hashes the same name and resolved offset that equals compares, so headers that are equal
        // get the same hash.
        return Objects.hash(getFileName(),resolveLocalHeaderOffset(this));
    }

    @Override
    public String toString() {
        return getFileName();
    }


}
