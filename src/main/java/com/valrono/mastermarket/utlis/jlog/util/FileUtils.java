/*
 * File helpers for the logger: an existence check, directory creation and an asynchronous write.
 * write hands each job to one shared background thread. That thread creates the folder with
 * createDir, opens the file in append or overwrite mode, and writes the text encoded with the
 * charset from JLog settings.
 */
package com.valrono.mastermarket.utlis.jlog.util;

import android.support.annotation.NonNull;
import android.util.Log;

import com.valrono.mastermarket.utlis.jlog.JLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * 判断文件是否已存在
     *
     * @param filePath 文件路径
     */
    public static boolean isExist(@NonNull String filePath) {
        File file = new File(filePath);
        boolean exists = file.exists();
        return exists;
    }

    /**
     * 创建文件夹
     *
     * @param dirPath 文件夹路径
     */
    public static boolean createDir(@NonNull String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders and returns false on failure.
            return file.mkdirs();
        }
        // An existing path returns true even when it is a plain file rather than a folder.
        return file.exists();
    }

    /**
     * A single worker thread runs the writes in submission order, so the content of successive
     * calls is never interleaved in a file.
     */
    private static ExecutorService sExecutorService = Executors.newSingleThreadExecutor();

    /**
     * 写文件
     *
     * @param dirPath    文件夹路径
     * @param fileName   文件名
     * @param isOverride 是否覆盖原文件
     */
    public static void write(@NonNull final String dirPath, @NonNull final String fileName,
                             @NonNull final String content, final boolean isOverride) {
        sExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                String filePath = dirPath + File.separator + fileName;
                try {
                    // If the folder cannot be made, the content is dropped without any log entry.
                    if (!createDir(dirPath)) {
                        return;
                    }
                    File file = new File(filePath);
                    // With isOverride true, or when the file is new, the file is truncated;
                    // otherwise the text is added to the end.
                    boolean append = file.exists() && !isOverride;
                    fos = new FileOutputStream(file, append);
                    fos.write(content.getBytes(JLog.getSettings().getCharset()));
                } catch (IOException e) {
                    // Errors are only logged, because the caller has already returned and is never
                    // told.
                    Log.e("FileUtils", e.getMessage());
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Log.e("FileUtils", e.getMessage());
                        }
                    }
                }
            }
        });
    }
}
