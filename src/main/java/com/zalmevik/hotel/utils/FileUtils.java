/*
 * Small file helpers for the channel list export and import: existence checks, a verified copy,
 * create-if-missing, delete, and single-line text read and write. writeToFile writes only to a
 * file that already exists, so callers create it first with createNewFileIfNotExist. I/O failures
 * are logged and reported as false or null instead of being thrown.
 */
package com.zalmevik.hotel.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class FileUtils {
    private final static String TAG = "FileUtils";

    /**
     * new File on a null path throws, which the catch turns into false.
     */
    public static boolean checkFileExists(String path) {
        try {
            File mFile = new File(path);
            Log.i(TAG, " checkStorageFileExists  " + path);
            return mFile.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The destination comes first in the parameter list. Success is decided by comparing MD5
     * digests afterwards, not by whether the stream loop finished. An IOException during the copy
     * is only logged. If the digests differ or the source digest is empty, the target is deleted
     * and false is returned.
     */
    public static boolean copyFile(String newpath, String oldPath) {
        Log.i(TAG, "copyFile  " + oldPath + " to " + newpath);
        File source = new File(oldPath);
        if (!source.exists()) {
            Log.e(TAG, oldPath + " is not exist");
            return false;
        }
        File target = createNewFileIfNotExist(newpath);
        FileInputStream fi = null;
        FileOutputStream fo = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            fi = new FileInputStream(source);
            bufferedInputStream = new BufferedInputStream(fi);
            fo = new FileOutputStream(target);
            bufferedOutputStream = new BufferedOutputStream(fo);
            // Copies in 5 KiB chunks, writing only the len bytes that each read returned.
            byte[] buf = new byte[5 * 1024];
            int len;

            while ((len = bufferedInputStream.read(buf)) != -1) {
                bufferedOutputStream.write(buf, 0, len);
            }
            bufferedOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedInputStream != null)
                    bufferedInputStream.close();
                if (bufferedOutputStream != null)
                    bufferedOutputStream.close();
                if (fo != null)
                    fo.close();
                if (fi != null)
                    fi.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            String sourceMd5 = MD5Util.getFileMD5String(source);
            String targetMd5 = MD5Util.getFileMD5String(target);
            if (!TextUtils.isEmpty(sourceMd5) && sourceMd5.equals(targetMd5)) {
                Log.i(TAG, "same md5 ,verify ok!");
                return true;
            } else {
                Log.d(TAG, "cp failed, result md5;source:" + sourceMd5 + ";destination:"
                        + targetMd5 + " is not same");
                deleteFile(newpath);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public static File createNewFileIfNotExist(String filePath) {
        /* remove last string of path and use as dir */
        if (filePath.contains("/")) {
            // The parent directory is everything before the last slash; for example,
            // "/mnt/usb/channels.xml" gives "/mnt/usb", while a path like "/a" gives an empty
            // string and no directory is created.
            String dir = filePath.substring(0, filePath.lastIndexOf("/"));
            if (!TextUtils.isEmpty(dir)) {
                File dirFile = new File(dir);
                if (!dirFile.exists()) {
                    boolean r = dirFile.mkdirs();
                    Log.i(TAG, "create dir result " + r);
                }
            }
        }
        File target = new File(filePath);
        if (!target.exists()) {
            try {
                boolean result = target.createNewFile();
                Log.i(TAG, "create file result " + result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The File is returned even when creating it failed, so callers cannot assume it exists.
        return target;
    }

    /**
     * Returns false both when the file is missing and when the delete fails.
     */
    public static boolean deleteFile(String path) {
        boolean result = false;
        File file = new File(path);
        if (file.exists()) {
            result = file.delete();
        }
        return result;
    }

    public static String readFromFile(File file) {
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            String content = null;
            try {
                fis = new FileInputStream(file);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
                // Reads only up to the first line break; an empty file gives null, as does a
                // missing file or a read error.
                content = bufferedReader.readLine();
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return content;
        }
        return null;
    }

    public static boolean writeToFile(File file, String content) {
        if (file != null && content != null && file.exists()) {
            FileOutputStream fos = null;
            try {
                // Opening without append truncates any earlier content, and println adds a
                // trailing line separator.
                fos = new FileOutputStream(file);
                PrintWriter pw = new PrintWriter(fos);
                pw.println(content);
                pw.flush();
                pw.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
}
