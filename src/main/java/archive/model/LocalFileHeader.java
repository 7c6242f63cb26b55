package archive.model;

import headers.HeaderSignature;

/**
 * Adds nothing to FileHeader except setting the local-file-header signature.
 */
public class LocalFileHeader extends FileHeader {

    public LocalFileHeader() {
        setSignature(HeaderSignature.LOCAL_FILE_HEADER);
    }

}
