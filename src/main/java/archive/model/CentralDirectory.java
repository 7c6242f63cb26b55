/*
 * Groups a central directory's file headers with its digital signature. The constructor starts
 * with an empty mutable list and an empty signature object, so getFileHeaders returns a list, not
 * null, unless setFileHeaders is given null.
 */
package archive.model;

import java.util.ArrayList;
import java.util.List;

public class CentralDirectory {

    private List<CentralDirectoryFileHeader> fileHeaders;
    private DigitalSignature digitalSignature;

    public CentralDirectory() {
        fileHeaders = new ArrayList<CentralDirectoryFileHeader>();
        digitalSignature = new DigitalSignature();
    }

    public List<CentralDirectoryFileHeader> getFileHeaders() {
        return fileHeaders;
    }

    public void setFileHeaders(List<CentralDirectoryFileHeader> fileHeaderList) {
        this.fileHeaders = fileHeaderList;
    }

}
