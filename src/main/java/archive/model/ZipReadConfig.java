/*
 * Immutable bundle of read settings: charset, buffer size and a UTF-8 flag. All three are fixed at
 * construction without checks, so a null charset or a non-positive size passes through unchanged.
 */
package archive.model;

import java.nio.charset.Charset;

public class ZipReadConfig {
    private final Charset charset;
    private final int bufferSize;
    private final boolean useUtf8;

    public   ZipReadConfig(final Charset charset,final int bufferSize,final boolean useUtf8){
       this.charset = charset;
       this.bufferSize = bufferSize;
       this.useUtf8 = useUtf8;
    }
    public int getBufferSize(){
        return bufferSize;
    }
    public Charset getCharset(){
        return charset;
    }
    public boolean isUseUtf8() {
        return useUtf8;
    }
}
