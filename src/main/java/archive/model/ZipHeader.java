/*
 * Base of the header types. It stores only a signature, which several subclasses set in their
 * constructors and which has no getter here.
 */
package archive.model;

import net.lingala.zip4j.headers.HeaderSignature;

public abstract class ZipHeader {
    private HeaderSignature signature;
    public void setSignature(HeaderSignature signature){
        this.signature = signature;
    }
}
