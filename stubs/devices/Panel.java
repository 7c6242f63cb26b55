/*
 * Part of the display and vendor SDK stand-ins (devices, not rebuilt here): the picture a
 * display's own capture function returns, white while the panel is on and black in standby.
 */
package devices;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public final class Panel {

    private Panel() {
    }

    static byte[] capture(boolean on, String format) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(on ? Color.WHITE : Color.BLACK);
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    public static void capture(boolean on, File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), capture(on, file.getName().endsWith(".png") ? "png" : "jpg"));
    }
}
