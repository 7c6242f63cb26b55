/*
 * Builds the upload request for an image name. The name is sorted by its extension and its
 * characters. A valid png or jpg name is written into a 128-byte packet with a format code;
 * anything else yields the 49-byte error packet. The reply payload is returned unchanged as text.
 */
package display.control;

public class ImageUploadCommand extends FileCommand {

    String path;
    @Override
    public byte[] buildFileRequest(String path) {
        this.path=path;
        PacketBuffer p;
        int type=99;

        // type stays 99 for other extensions. A .png or .jpg name gets 0 or 1, then drops to 3 if
        // it has any character besides letters, digits, hyphen or underscore before the extension.
        // So "img_1.png" is 0, while "my photo.jpg" and "dir/a.png" are 3.
        if((path.endsWith(".png")||(path.endsWith(".PNG"))))type=0;
        if((path.endsWith(".jpg")||(path.endsWith(".JPG"))))type=1;

        if(type==0){
            if(path.matches("^[0-9a-zA-Z\\u002D\\u005F]+\\.(png|PNG)$"))
                type=0;
            else
                type=3;
        }
        if(type==1){
            if(path.matches("^[0-9a-zA-Z\\u002D\\u005F]+\\.(jpg|JPG)$"))
                type=1;
            else
                type=3;
        }

        switch (type){
            case 0:
                // The name length goes at byte 12, format code 0 at byte 16, and the name from
                // byte 44, leaving 84 bytes for it in the 128-byte buffer.
                p= new PacketBuffer(0x80);
                p.writeHeader(37013);
                p.setPosition(dataLengthOffset);
                p.writeInt(path.length());
                p.setPosition(dataOffset);
                p.writeInt(0x00);
                p.setPosition(payloadOffset);
                p.writeString(path);
                break;
            case 1:
                p= new PacketBuffer(0x80);
                p.writeHeader(37013);
                p.setPosition(dataLengthOffset);
                p.writeInt(path.length());
                p.setPosition(dataOffset);
                p.writeInt(0x01);
                p.setPosition(payloadOffset);
                p.writeString(path);
                break;
            default:
                // The five bytes of "Error" at 44..48 fill the 49-byte buffer exactly.
                p= new PacketBuffer(0x31);
                p.writeHeader(37033);
                p.setPosition(dataLengthOffset);
                p.writeInt(0x05);
                p.setPosition(payloadOffset);
                //write body
                p.writeString("Error");
                break;
        }
        return p.getBuffer();
    }

    @Override
    public String parseResponse(byte[] resPacket) {
        String str = new String(resPacket);
        return str;
    }
}
