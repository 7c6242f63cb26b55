/*
 * Computes the MD5 of a file's contents as a lowercase hex string. A single MessageDigest, created
 * in the static initializer, is shared by every call. getFileMD5String resets it, streams the file
 * through it in 1 KB chunks and digests the result, then bufferToHex and appendHexPair format the
 * bytes. Every step holds the MD5Util.class lock, because the shared digest would mix bytes from
 * concurrent calls.
 */
package com.zalmevik.hotel.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具类
 *
 */
public class MD5Util {
    private static MessageDigest messagedigest = null;

    private static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    static {
        try {
            messagedigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsaex) {
            nsaex.printStackTrace();
        }
    }
    private static String bufferToHex(byte[] bytes) {
        synchronized (MD5Util.class) {
            return bufferToHex(bytes, 0, bytes.length);
        }
    }
    /**
     * m is the start offset and n the number of bytes. Each byte yields two characters, hence the
     * initial capacity of 2 * n.
     */
    private static String bufferToHex(byte[] bytes, int m, int n) {
        synchronized (MD5Util.class) {
            StringBuffer stringbuffer = new StringBuffer(2 * n);
            int k = m + n;
            for (int l = m; l < k; l++) {
                appendHexPair(bytes[l], stringbuffer);
            }
            return stringbuffer.toString();
        }
    }
    private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
        synchronized (MD5Util.class) {
            // Masking before shifting keeps negative bytes within the table. For example, byte
            // 0xAB (-85) gives (bt & 0xf0) >> 4 = 0xA, which is 'a', and bt & 0xf = 0xB, which is
            // 'b', appended as "ab".
            char c0 = hexDigits[(bt & 0xf0) >> 4];
            char c1 = hexDigits[bt & 0xf];
            stringbuffer.append(c0);
            stringbuffer.append(c1);
        }
    }
    /**
     * 获取文件的MD5值
     *
     * @param file 文件
     * @return MD5值
     * @throws IOException 读取文件失败
     */
    public static String getFileMD5String(File file) throws IOException {
        synchronized (MD5Util.class) {
            // A read that failed part way left its bytes in the shared MessageDigest.
            messagedigest.reset();
            try (InputStream fis = new FileInputStream(file)) {
            byte[] buffer = new byte[1024];
            int numRead;
            // read returns -1 at end of stream, which ends the loop; each chunk feeds only the
            // numRead bytes actually filled.
            while ((numRead = fis.read(buffer)) > 0) {
                messagedigest.update(buffer, 0, numRead);
            }
            }
            // digest() returns 16 bytes and also resets the digest, so the result is always 32 hex
            // characters.
            return bufferToHex(messagedigest.digest());
        }
    }
}
