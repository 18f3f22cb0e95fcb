/*
 * Builds a configured helper whose two flags are copied into a fresh ObjectStorage for each write,
 * and runs every write on its own new thread so the caller never waits for file I/O. The static
 * init methods read a stored object, string or list on a background thread and post the result
 * through the main-thread handler from CommonUtils, so listeners run on the main thread. Writes
 * and reads share no state beyond the flags, and each call builds its own ObjectStorage for the
 * given path. Because each write and read runs on its own unsynchronized thread, a read started
 * right after a store is not ordered after it.
 */
package com.valrono.mastermarket.utlis.storage;

import android.text.TextUtils;

import com.valrono.mastermarket.utlis.CommonUtils;

import java.io.File;
import java.util.List;

/**
 * 数据存储 辅助类
 * <p/>
 */
public class ObjectStorageUtils {

    /** 存储到一个文件时，是否允许向文件追加内容 */
    private boolean appendable;

    /** 当目标文件存在时，是否先将该文件删除 */
    private boolean deleteIfFileExist;

    /**
     * Private so instances come only from init(), which starts with both flags false.
     */
    private ObjectStorageUtils() {
    }

    public static ObjectStorageUtils init() {
        return new ObjectStorageUtils();
    }

    /**
     * Returns this so calls chain, e.g. init().setAppendable(true).storeString(path, text); the
     * value only affects storage objects built after it is set.
     */
    public ObjectStorageUtils setAppendable(boolean appendable) {
        this.appendable = appendable;
        return this;
    }

    public ObjectStorageUtils setDeleteIfFileExist(boolean deleteIfFileExist) {
        this.deleteIfFileExist = deleteIfFileExist;
        return this;
    }

    /** 存储到文件中，目标文件路径为 targetFilePath */
    public <T> void storeObject(String targetFilePath, T object) {
        // The flags are copied at call time, so changing them afterwards does not affect a write
        // already started.
        ObjectStorage objectStorage = new ObjectStorage(targetFilePath);
        objectStorage.setAppendable(this.appendable);
        objectStorage.setDeleteIfFileExist(this.deleteIfFileExist);
        store(objectStorage, object);
    }

    /** 存储到文件中，目标文件路径为 targetFilePath */
    public <T> void storeObject(File targetFilePath, T object) {
        ObjectStorage objectStorage = new ObjectStorage(targetFilePath);
        objectStorage.setAppendable(this.appendable);
        objectStorage.setDeleteIfFileExist(this.deleteIfFileExist);
        store(objectStorage, object);
    }

    /** 存储到文件中，目标文件路径为 targetFilePath */
    public void storeString(String targetFilePath, String content) {
        // Goes through the generic store rather than the String-only overload, so an empty string
        // is still written and only a null content is skipped.
        ObjectStorage objectStorage = new ObjectStorage(targetFilePath);
        objectStorage.setAppendable(this.appendable);
        objectStorage.setDeleteIfFileExist(this.deleteIfFileExist);
        store(objectStorage, content);
    }

    /** 存储到文件中，目标文件路径为 targetFilePath */
    public void storeString(File targetFilePath, String content) {
        ObjectStorage objectStorage = new ObjectStorage(targetFilePath);
        objectStorage.setAppendable(this.appendable);
        objectStorage.setDeleteIfFileExist(this.deleteIfFileExist);
        store(objectStorage, content);
    }

    /** 将数据存储起来 */
    private <T> void store(final ObjectStorage objectStorage, final T content) {
        // A null content is dropped silently, with no thread started and no error; otherwise each
        // call starts one new thread, so many calls mean many concurrent writers.
        if (objectStorage != null && content != null) {
            new Thread() {
                @Override
                public void run() {
                    objectStorage.storeObject(content);
                }
            }.start();
        }
    }

    /** 将数据存储起来 */
    private void storeString(final ObjectStorage objectStorage, final String content) {
        if (objectStorage != null && !TextUtils.isEmpty(content)) {
            new Thread() {
                @Override
                public void run() {
                    objectStorage.storeString(content);
                }
            }.start();
        }
    }

    /** 初始化存储的数据到内存中，这在应用程序初始化的时候使用是比较好的 */
    public static <T> void initObject(String storageFilePath, Class<T> tClass, ObjectInitListener objectInitListener) {
        initObject(new ObjectStorage(storageFilePath), tClass, objectInitListener);
    }

    /** 初始化存储的数据到内存中，这在应用程序初始化的时候使用是比较好的 */
    public static <T> void initObject(File storageFilePath, Class<T> tClass, ObjectInitListener objectInitListener) {
        initObject(new ObjectStorage(storageFilePath), tClass, objectInitListener);
    }

    /** 初始化存储的数据到内存中，这在应用程序初始化的时候使用是比较好的 */
    public static void initString(String storageFilePath, ObjectInitListener<String> objectInitListener) {
        initString(new ObjectStorage(storageFilePath), objectInitListener);
    }

    /** 初始化存储的数据到内存中，这在应用程序初始化的时候使用是比较好的 */
    public static void initString(File storageFilePath, ObjectInitListener<String> objectInitListener) {
        initString(new ObjectStorage(storageFilePath), objectInitListener);
    }

    /** 初始化存储的数据组到内存中，这在应用程序初始化的时候使用是比较好的 */
    public static <T> void initArray(String storageFilePath, Class<T> tClass, ObjectInitListener<List<T>> objectInitListener) {
        initArray(new ObjectStorage(storageFilePath), tClass, objectInitListener);
    }

    /** 初始化存储的数据组到内存中，这在应用程序初始化的时候使用是比较好的 */
    public static <T> void initArray(File storageFilePath, Class<T> tClass, ObjectInitListener<List<T>> objectInitListener) {
        initArray(new ObjectStorage(storageFilePath), tClass, objectInitListener);
    }

    /** 初始化存储的数据到内存中，这在应用程序初始化的时候使用是比较好的 */
    private static <T> void initObject(final ObjectStorage objectStorage, final Class<T> tClass,
            final ObjectInitListener objectInitListener) {
        // If any argument is null the method returns at once and the listener is never called, so
        // a caller waiting on the callback hears nothing.
        if (objectStorage != null && tClass != null && objectInitListener != null) {
            new Thread() {
                @Override
                public void run() {
                    // The read happens on the worker thread; only the callback is posted to the
                    // main thread, so listener code may touch views directly.
                    final T t = objectStorage.getObject(tClass);
                    CommonUtils.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            objectInitListener.onInitFinish(t);
                        }
                    });
                }
            }.start();
        }
    }

    /** 初始化存储的数据到内存中，这在应用程序初始化的时候使用是比较好的 */
    private static void initString(final ObjectStorage objectStorage, final ObjectInitListener<String> tObjectInitListener) {
        if (objectStorage != null && tObjectInitListener != null) {
            new Thread() {
                @Override
                public void run() {
                    // Reads without a class, so the stored content is handed back as a String.
                    final String str = objectStorage.getObject();
                    CommonUtils.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            tObjectInitListener.onInitFinish(str);
                        }
                    });
                }
            }.start();
        }
    }

    /** 初始化存储的数据组到内存中，这在应用程序初始化的时候使用是比较好的 */
    private static <T> void initArray(final ObjectStorage objectStorage, final Class<T> tClass,
            final ObjectInitListener<List<T>> objectInitListener) {
        if (objectStorage != null && tClass != null && objectInitListener != null) {
            new Thread() {
                @Override
                public void run() {
                    // Same flow as initObject, but the listener receives a List of T built with
                    // tClass.
                    final List<T> t = objectStorage.getArray(tClass);
                    CommonUtils.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            objectInitListener.onInitFinish(t);
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * 初始化数据结束回调
     * <p/>
     */
    public interface ObjectInitListener<T> {

        /**
         * 初始化完成的回调方法，T操作返回的实体类
         *
         * @param t 操作返回的实体类
         */
        void onInitFinish(T t);
    }
}
