/*
 * Logs tagged messages to logcat and, when system properties enable it, batches them into hourly
 * files written on a background Looper thread. debug and info call writeLog, which appends
 * timestamped lines to a shared buffer; at 5 KB the text is posted as message 1 to the handler,
 * whose writeToFile prunes the log directory and appends to a file named by date and hour. Pruning
 * runs on the first write, then after 60 seconds or 1 MB, and removes subdirectories, misnamed,
 * oversized, surplus and week-old files, then the oldest files until the size cap holds. Nothing
 * is written while logDir is empty.
 */
package app.platform;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class PlatformLogUtil {

    /**
     * Read once at class load; logEnabled gates logcat output and logFileEnabled gates buffering
     * and file writing.
     */
    private static final boolean logEnabled;
    private static final boolean logFileEnabled;
    private static final boolean catchEnabled;
    private static String logDir;
    /**
     * Cap on the total size of the log directory in KB.
     */
    private static long maxLogFileSizeKb;
    private static final SimpleDateFormat dayHourFormat;
    private static final SimpleDateFormat timestampFormat;
    /**
     * lastCheckTime and bytesWritten together throttle how often checkStorageSpace does real work.
     */
    private static long lastCheckTime;
    private static long bytesWritten;
    private static final LogWriterThread logThread;
    /**
     * StringBuffer synchronizes each call, since debug and info may run on any caller thread.
     */
    private static final StringBuffer logBuffer;
    private static boolean bufferFlushing = false;
    private static StringBuilder tempBuilder;
    public static HashMap<String, String> logCache;
    public static HashMap<String, String> tagCache;

    //线程队列
    private static class LogWriterThread implements Runnable {
        //创建一个HandlerThread并启动
        private Thread thread;
        /**
         * Volatile because run() assigns it on the background thread while postMessage reads it on
         * callers' threads; it stays null until run() gets that far.
         */
        private volatile android.os.Handler handler;

        private LogWriterThread() {
            thread = new Thread(this);
            thread.start();
        }

        //发送消息到后台线程
        private boolean postMessage(int what, Bundle bundle) {
            // A batch posted before the handler exists is dropped, and the caller sees false.
            if (bundle == null || handler == null) {
                return false;
            }

            //使用后台线程的handler发送信息
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.setData(bundle);
            return handler.sendMessage(msg);
        }

        @Override
        public void run() {
            Log.i("XBH-SDK-PlatformLogUtil", "HandlerThread run: =======start=====");
            // prepare must come before the Handler is built, because the Handler binds to
            // Looper.myLooper().
            Looper.prepare();
            if (handler == null) {
                handler = new Handler(Looper.myLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        String logInfo;
                        Bundle data = msg.getData();
                        switch (msg.what) {
                            // Message 1 carries a buffered batch under the key "msg"; message 2 is
                            // accepted and ignored.
                            case 1:
                                //写入文件
                                logInfo = data.getString("msg", "");
                                writeToFile(logInfo);
                                break;
                            case 2:
                                break;
                        }
                    }
                };
            }

            //开启后台线程的消息循环队列
            Looper.loop();
            // Looper.loop() blocks, so this line runs only once the looper quits.
            Log.i("XBH-SDK-PlatformLogUtil", "HandlerThread run: =======end=====");
        }
    }

    /**
     * 全局异常捕获类
     */
    private static class CrashHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
        }
    }

    static {
        //初始化后台线程
        logThread = new LogWriterThread();

        bytesWritten = 0;
        lastCheckTime = 0;
        tempBuilder = new StringBuilder();
        logCache = new LinkedHashMap<>();
        tagCache = new LinkedHashMap<>();
        logEnabled = "true".equals(getSystemProperty("persist.xbh.app_log.enable"));
        logFileEnabled = "true".equals(getSystemProperty("persist.xbh.app_logfile.enable"));
        catchEnabled = "true".equals(getSystemProperty("persist.xbh.app_catch.enable"));
        String logStorageSize = getSystemProperty("persist.xbh.logfile_cache.size");
        // A missing property means 5120 KB; any value outside 5 to 102400 also falls back to 5120,
        // e.g. "3" becomes 5120 while "100" stays 100.
        long size = TextUtils.isEmpty(logStorageSize) ? 5120 : Long.parseLong(logStorageSize);
        if (size < 5 || size > 1024 * 100) {
            maxLogFileSizeKb = 5120;
        } else {
            maxLogFileSizeKb = size;
        }
        // The hourly pattern names the log files, and deleteMismatchedFiles keeps only names of
        // this shape.
        dayHourFormat = new SimpleDateFormat("yyyy-MM-dd-HH");
        timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        logBuffer = new StringBuffer();
    }

    private static void appendToBuffer(String tag, String msg) {
        // Each entry becomes one line, "timestamp tag: msg", ended by a newline.
        String timestampStr = timestampFormat.format(new Date());
        logBuffer.append(timestampStr)
                 .append(" ").append(tag).append(": ")
                 .append(msg).append("\n");
    }

    //记录写入的byte数量，定期检查存储的空间大小
    private static long countBytes(String log) {
        if (!TextUtils.isEmpty(log)) {
            byte[] bytes = log.getBytes();
            if (bytes != null) {
                bytesWritten += bytes.length;
            }
        }
        return bytesWritten;
    }

    private static boolean shouldCheckStorage() {
        long time = System.currentTimeMillis();
        // True on the first call, when the clock has moved 60 s either way, or once 1,048,576
        // bytes are counted; each true result resets both counters.
        if (lastCheckTime <= 0 || Math.abs(time - lastCheckTime) >= 60000 || bytesWritten >= 1048576) {
            bytesWritten = 0;
            lastCheckTime = time;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when no check is due, false when an exception occurs, and otherwise true only
     * while free space exceeds 200 MB.
     */
    private static boolean checkStorageSpace() {
        //如果无需检查，直接返回true
        if (!shouldCheckStorage() || TextUtils.isEmpty(logDir)) {
            return true;
        }

        File logFile = new File(logDir);
        if (!logFile.exists()) {
            //日志目录不存在，直接返回true
            return true;
        }

        double logFileSpace;
        try {
            // A plain file sitting at logDir is deleted so that writeToFile's mkdir can create the
            // directory in its place.
            if (logFile.isFile()) {
                logFile.delete();
                return true;
            }

            //清理无关文件夹
            deleteDirectories(logFile.listFiles());
            //清理不关联日志文件
            deleteMismatchedFiles(logFile.listFiles());
            //清理超过20MB的文件
            deleteOversizedFiles(logFile.listFiles());
            //清理过多的文件
            trimOldestFiles(logFile.listFiles());
            //清理过期文件
            deleteExpiredFiles(logFile.listFiles());

            //按照修改时间排序
            LinkedList<File> sortedFiles = sortByModifiedTime(logFile.listFiles());
            //计算日志文件总大小
            long fileSize = getFileSize(logFile);

            Log.d("XBH-SDK-PlatformLogUtil", "[checkSpace]: logStorageSize:" + maxLogFileSizeKb + "KB  getFileSizes:" + fileSize + "B");
            //是否超过最大存储范围？
            while (fileSize > maxLogFileSizeKb * 1024) {
                if (sortedFiles.isEmpty()) {
                    //文件为空
                    Log.i("XBH-SDK-PlatformLogUtil", "[checkSpace]: LogFileList is Empty...");
                    break;
                }

                //获取最旧的单个日志
                File file = sortedFiles.removeLast();
                if (file == null || !file.exists()) {
                    continue;
                }

                //先计算要删除文件的大小，然后删除
                long fileLength = file.length();
                if (file.delete()) {
                    //更新日志存储文件总大小
                    fileSize -= fileLength;
                    Log.d("XBH-SDK-PlatformLogUtil", "[checkSpace]: dirSize:" + fileSize);
                }
            }

            //日志目录所在存储剩余空间小于200M，删除所有日志
            logFileSpace = getFreeSpaceMb(logDir);
            // Below 200 MB free, every log is deleted and the method returns false, so the pending
            // batch is not written.
            if (logFileSpace < 200) {
                Log.d("XBH-SDK-PlatformLogUtil", "[checkSpace]: crash dir size directoryFreeSpaceMB: " + logFileSpace);
                deleteAllLogFiles();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // logFileSpace holds whole megabytes, so 200.9 MB free reads as 200 and fails this test.
        return logFileSpace > 200;
    }

    private static void deleteAllLogFiles() {
        Log.i("XBH-SDK-PlatformLogUtil", "delAllLogFile: delete all Log File!");
        File logFile = new File(logDir);
        if (logFile.exists() && logFile.isDirectory()) {
            File[] files = logFile.listFiles();
            if (files == null) {
                return;
            }
            // Only top-level entries are deleted; subdirectories were already removed by
            // deleteDirectories.
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static void deleteOversizedFiles(File[] files) {
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file == null || !file.exists()) {
                continue;
            }
            long length = file.length();
            // 20 MB is 20,971,520 bytes; a file of exactly that size is removed too.
            if (length >= (20 * 1024 * 1024)) {
                deleteRecursively(file);
            }
        }
    }

    private static void trimOldestFiles(File[] files) {
        // From 100 entries up, only the 50 newest are kept, e.g. 130 entries lose their 80 oldest.
        if (files == null || files.length < 100) {
            //文件少于100个时不清理
            return;
        }

        LinkedList<File> sortedFiles = sortByModifiedTime(files);
        if (sortedFiles == null) {
            return;
        }

        int count = sortedFiles.size();
        count -= 50;
        while (count > 0) {
            count--;
            File file = sortedFiles.removeLast();
            deleteRecursively(file);
        }
    }

    private static void deleteExpiredFiles(File[] files) {
        if (files == null) {
            return;
        }

        //删除最后日志时间大于一周的日志
        ArrayList<File> expiredFiles = new ArrayList<>();
        for (File file : files) {
            if (file == null || !file.exists() || !file.isFile()) {
                continue;
            }

            //获取最后文件修改时间
            long timeStamp = file.lastModified();
            // 604,800,000 ms is seven days; a lastModified of 0 means the time is unknown and the
            // file is kept, and the absolute value also expires files dated over a week ahead.
            if (timeStamp != 0 && Math.abs(System.currentTimeMillis() - timeStamp) > 604800000L) {//1周前产生的
                expiredFiles.add(file);
            }
        }

        for (File expiredFile : expiredFiles) {
            expiredFile.delete();
        }
    }

    /**
     * Deletes children before their parent, since File.delete fails on a directory that is not
     * empty.
     */
    private static void deleteRecursively(File rootFile) {
        if (rootFile == null || !rootFile.exists()) {
            return;
        }

        if (rootFile.isDirectory()) {
            File[] files = rootFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteRecursively(file);
                }
            }
        }

        rootFile.delete();
    }

    /**
     * Removes every subdirectory, so the log directory holds only flat files afterwards.
     */
    private static void deleteDirectories(File[] files) {
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file == null || !file.exists() || !file.isDirectory()) {
                continue;
            }

            //删除目录
            deleteRecursively(file);
        }
    }

    private static void deleteMismatchedFiles(File[] files) {
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file == null || !file.exists()) {
                continue;
            }

            String name = file.getName();
            // Only names ending in ".log" or "_exception.trace" survive this first test.
            if (TextUtils.isEmpty(name) || !(name.endsWith(".log") || name.endsWith("_exception.trace"))) {
                deleteRecursively(file);
                continue;
            }

            String realName;
            if (name.endsWith(".log")) {
                // replaceAll takes a regex, so the dot matches any character and every match is
                // removed, not only the suffix.
                realName = name.replaceAll(".log", "");
            } else {
                //yyyy-MM-dd-HH_exception.trace
                realName = name.replaceAll("_exception.trace", "");
            }
            Log.i("XBH-SDK-PlatformLogUtil", "delMismatchFormLogFile: name:" + realName + " matches:" + realName.matches("^\\d{4}-\\d{2}-\\d{2}-\\d{2}"));
            // String.matches must match the whole string, so the stem has to be exactly the
            // yyyy-MM-dd-HH digit layout.
            if (!realName.matches("^\\d{4}-\\d{2}-\\d{2}-\\d{2}")) {
                deleteRecursively(file);
            }
        }
    }

    private static String getSystemProperty(String key) {
        String value = null;
        try {
            // Reads the property through reflection on android.os.SystemProperties; any failure
            // yields null, which the "true".equals checks read as off and TextUtils.isEmpty treats
            // as unset.
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getMethod("get", String.class);
            value = (String) getMethod.invoke(null, key);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return value;
    }

    private static double getFreeSpaceMb(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                // The division is done on long values before widening to double, so the result is
                // truncated to whole megabytes.
                return file.getFreeSpace() / 1024 / 1024;
            }
        }

        // -1 for an empty or missing path.
        return -1;
    }

    private static long getFileSize(File file) {
        long totalSize = 0;
        if (file == null) {
            return 0;
        }

        if (file.isDirectory()) {
            // Sums only direct children without recursing; the directories were already cleared by
            // this point.
            for (File child : file.listFiles()) {
                if (child != null && child.exists()) {
                    totalSize += child.length();
                }
            }
        } else {
            totalSize = file.length();
        }

        return totalSize;
    }

    private static void writeLog(String tag, String msg) {
        if (!logFileEnabled) {
            return;
        }

        appendToBuffer(tag, msg);
        if (isBufferFull()) {
            // Deleting only the length of the snapshot keeps any text appended between toString
            // and delete for the next batch.
            String content = logBuffer.toString();
            logBuffer.delete(0, content.length());

            //指定发送目标和信息
            Bundle data = new Bundle();
            data.putString("msg", content);
            // The result is ignored, so a batch sent before the handler exists is lost.
            logThread.postMessage(1, data);
        }
    }

    private static boolean isBufferFull() {
        // The threshold counts 5120 characters, not bytes.
        return logBuffer.length() >= 5 * 1024;
    }

    //将缓冲区积攒的日志写入文件中
    private static void writeToFile(String content) {
        // Counting comes before the check so that this batch counts toward the 1 MB trigger.
        countBytes(content);
        if (!checkStorageSpace()) {
            //存储空间不足
            Log.i("XBH-SDK-PlatformLogUtil", "writeLogToFile: No Space!!!");
            return;
        }

        if (TextUtils.isEmpty(logDir)) {
            //日志目录为空
            return;
        }

        BufferedWriter bw = null;
        try {
            //创建目录
            File logDirFile = new File(logDir);
            if (!logDirFile.exists()) {
                // mkdir creates only the last path level, so the parent of logDir must already
                // exist.
                logDirFile.mkdir();
            }

            // One file per hour, opened in append mode so that batches from the same hour build up
            // in it.
            String fileName = dayHourFormat.format(new Date()) + ".log";
            File file = new File(logDir + File.separator + fileName);
            FileWriter fileWriter = new FileWriter(file, true);
            bw = new BufferedWriter(fileWriter);

            bw.write(content);
            // Batches already end with a newline, so this leaves a blank line between batches.
            bw.newLine();
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Logcat output depends on logEnabled, while writeLog checks logFileEnabled on its own, so
     * either can be on without the other.
     */
    public static void debug(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, msg);
        }
        writeLog(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
        writeLog(tag, msg);
    }


    /**
     * Insertion sort by distance from the current time, nearest first, which puts past files
     * newest first; ties go after existing entries, and the cost grows with the square of the
     * count.
     */
    private static LinkedList<File> sortByModifiedTime(File[] files) {
        LinkedList<File> sortedFiles = new LinkedList<>();
        if (files == null) {
            return sortedFiles;
        }

        //按修改时间进行插入排序
        sort:
        for (File curFile : files) {
            if (!sortedFiles.isEmpty()) {
                long now = System.currentTimeMillis();
                //当前文件的时间
                long curFileModifiedTime = curFile.lastModified();
                int index = 0;
                Iterator<File> iterator = sortedFiles.iterator();
                while (iterator.hasNext()) {
                    //获取队列文件的时间
                    File queueFile = iterator.next();
                    long queueFileModifiedTime = queueFile.lastModified();

                    //插入规则1、日志时间距离当前越来越大
                    if (Math.abs(now - curFileModifiedTime) < Math.abs(now - queueFileModifiedTime) ) {
                        sortedFiles.add(index, curFile);
                        //进行下一次循环
                        continue sort;
                    }
                    index++;
                }
            }

            //添加到最后
            sortedFiles.addLast(curFile);
        }

        return sortedFiles;
    }
}
