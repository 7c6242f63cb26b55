/*
 * Adds file-name builders for upload commands: FileSendThread calls buildFileRequest when the
 * error flag is set, and otherwise calls buildEmptyRequest, which returns 512 zero bytes.
 */
package display.control;

import java.util.Arrays;

public class FileCommand extends Command{
    public byte[] buildFileRequest(String fileName){
        throw null;
    }
    public byte[] buildEmptyRequest( String err){
        byte[] req = new byte[512];
        Arrays.fill(req, (byte) 0x00);
        return req;
    }
}
