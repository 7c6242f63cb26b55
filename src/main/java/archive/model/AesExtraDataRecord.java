/*
 * Holds the settings of one AES extra data record in an archive entry: key strength, AES version,
 * vendor id, data size and compression method. Every value starts from a fixed default that a
 * setter can replace.
 */
package archive.model;

import net.lingala.zip4j.headers.HeaderSignature;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.AesVersion;
import net.lingala.zip4j.model.enums.CompressionMethod;

public class AesExtraDataRecord extends ZipHeader {
    private int dataSize;
    private AesVersion aesVersion;
    private String vendorId;
    private  AesKeyStrength aesKeyStrength;
    private CompressionMethod compressionMethod;


    /**
     * A record built without any setter carries these values: signature AES_EXTRA_DATA_RECORD,
     * data size 7, version TWO, vendor "AE", 256-bit key strength and DEFLATE.
     */
    public AesExtraDataRecord(){
        setSignature(HeaderSignature.AES_EXTRA_DATA_RECORD );
        dataSize = 7;
        aesVersion = AesVersion.TWO;
        vendorId = "AE";
        aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256;
        compressionMethod = CompressionMethod.DEFLATE;
    }
    public void setAesKeyStrength(AesKeyStrength aesKeyStrength) {
        this.aesKeyStrength = aesKeyStrength;
    }

    public AesKeyStrength getAesKeyStrength() {
        return aesKeyStrength;
    }
    public AesVersion getAesVersion() {
        return aesVersion;
    }

    public void setAesVersion(AesVersion aesVersion) {
        this.aesVersion = aesVersion;
    }
    public CompressionMethod getCompressionMethod(){
        return compressionMethod;
    }
    public void setCompressionMethod(CompressionMethod compressionMethod){
        this.compressionMethod = compressionMethod;
    }
    /**
     * dataSize and vendorId can be set but have no getter in this class, so code outside it cannot
     * read them back.
     */
    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

}
