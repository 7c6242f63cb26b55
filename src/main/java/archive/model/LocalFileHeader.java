/*
 * A FileHeader whose constructor stamps the local file header signature; it adds nothing else.
 */
package archive.model;

import net.lingala.zip4j.headers.HeaderSignature;

public class LocalFileHeader extends FileHeader {

    public LocalFileHeader() {
        setSignature(HeaderSignature.LOCAL_FILE_HEADER);
    }

}
