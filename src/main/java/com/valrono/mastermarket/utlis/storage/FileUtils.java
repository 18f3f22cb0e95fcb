/*
 * Resolves and creates the app's folders and files under one storage root, and offers helpers to
 * size, delete, format and save files. getSDCardFile picks that root first from the mounted
 * default external storage, then from another volume found by reflection, and caches it in
 * SDCardFile. Each path getter joins a fixed relative path to that root, and most of them create
 * the folder. getUUID keeps one random identifier in a hidden file under the data folder and
 * generates it when it is missing. saveBitmapToFile chains compressQuality and writeToFile to
 * store a JPEG in the video image folder.
 */
package com.valrono.mastermarket.utlis.storage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.valrono.mastermarket.MasterMarketApp;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * @des 文件管理
 */
public class FileUtils {

    /**
     * Every path below is relative and is joined to the root from getSDCardFile, so the same tree
     * appears on whichever storage was chosen.
     */
    private static String ROOT_PATH = "ymcx/mastermarket";
    private static String IMAGE_PATH = "ymcx/mastermarket/img";
    private static String CROP_PATH = "ymcx/mastermarket/crop";
    private static String APK_PATH = "ymcx/mastermarket/apks";
    /**
     * 广告缓存目录
     */
    private static String ADVERT_PATH = "ymcx/mastermarket/adv";
    private static String TEMP_PATH = "ymcx/mastermarket/temp";
    private static String DOWNLOAD_PATH = "ymcx/mastermarket/download";
    private static String CACHE_PATH = "ymcx/mastermarket/cache";
    private static String DATA_PATH = "ymcx/mastermarket/.data";
    private static String DATA_GAME_HISTORY = "ymcx/mastermarket/.circle_selected";
    private static final String UUID_NAME = ".uuid";
    private static String RECOMEND_NAME = "recomend";
    private static String UPLOAD_DATA_NAME = "uploaddata";
    private static String PROTAL_FILE = "ymcx/mastermarket/protal";
    /*log存放文件夹*/
    private static String LOG_FILE = "ymcx/mastermarket/log";
    /*log文件名*/
    private static String LOG_FILE_NAME = "log.txt";
    /**
     * Cached storage root, set by the first getSDCardFile call that finds an external location and
     * reused afterwards, whatever isMustSDCard later callers pass.
     */
    private static File SDCardFile;
    /**
     * Read once when the class initializes, so MasterMarketApp.INSATNCE must already be set before
     * any method here that uses the context runs.
     */
    private static Context mContext = MasterMarketApp.INSATNCE;
    private static String VDIEO_IMG_PATH = "ymcx/mastermarket/video_img";

    //得到图片的存放目录
    public static StorageInfo getImgPath() {
        return getStorageInfo(IMAGE_PATH, false);
    }

    //删除视频截图
    public static void deleteVideoImg() {
        // Only the direct children of the video_img folder are removed; see deleteFilesByDirectory
        // for how nested folders behave.
        StorageInfo videoImg = getStorageInfo(VDIEO_IMG_PATH, false);
        deleteFilesByDirectory(videoImg.getFile());
    }

    /**
     * 创建文件目录并返回存储信息
     *
     * @param path
     * @param isMustSDCard
     * @return
     */
    private static StorageInfo getStorageInfo(String path, boolean isMustSDCard) {
        // The root can be null when no external storage is found and isMustSDCard is false; new
        // File then gets a null parent, and the path stays relative.
        File file = getSDCardFile(isMustSDCard);
        File filePath = new File(file, path);
        if (!filePath.exists()) {
            // The mkdirs result is ignored, so the returned info can point at a folder that does
            // not exist.
            filePath.mkdirs();
        }
        // The info is built from the storage root and the target folder.
        StorageInfo info = new StorageInfo(file, filePath);
        return info;
    }

    /**
     * 获取SD卡信息
     *
     * @param isMustSDCard
     * @return
     */
    public static File getSDCardFile(boolean isMustSDCard) {
        // Once a root is cached, every lookup below is skipped, including the isMustSDCard
        // fallback.
        if (SDCardFile != null) {
            return SDCardFile;
        }
        SDCardFile = getDefaultStorageFile();//默认外部存储
        if (SDCardFile == null) {
            SDCardFile = getExtSDCardFile();//其他外部存储卡
            // The cache folder fallback is returned without being stored in SDCardFile, so with no
            // external storage every call repeats both lookups. With isMustSDCard false, the
            // result in that case is null.
            if (SDCardFile == null && isMustSDCard) {
                return getSystemFile();//应用缓存目录
            }
        }
        return SDCardFile;
    }

    /**
     * 外部存储卡
     *
     * @return
     */
    private static File getExtSDCardFile() {
        // getVolumePaths is a hidden StorageManager method, so it is reached through reflection;
        // the four reflection exceptions caught below all end in the null return.
        StorageManager sm = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        Method m;

        String[] paths = null;
        try {
            // 得到getVolumePaths方法
            m = StorageManager.class.getMethod("getVolumePaths");
            // 能使用内置方法
            m.setAccessible(true);
            // 调用这个方法，并且将当前的StorageManager对象传递过去，得到反回结果是String[]
            paths = (String[]) m.invoke(sm);
            //获取默认sdcard路径
            String defFile = Environment.getExternalStorageDirectory().toString();
            // Example: for the paths default storage, a usb stick and a 32 GB card, the first two
            // are skipped and the card is chosen, because its total size in MB exceeds 256.
            File sdCardFile = null;
            //返回第一个符合条件的存储路径
            for (int i = 0; i < paths.length; i++) {
                String path = paths[i];
                if (path != null) {
                    String lowerPath = path.toLowerCase();
                    // 有usb或者和默认sdcard路径一样，跳过
                    if (lowerPath.contains("usb") || path.equals(defFile))
                        continue;
                    //判读内存空间大小是否大于256m
                    File ff = new File(path);
                    long size = getFileSize(ff);
                    // getFileSize reports total capacity in MB, and the test is strict: a 256 MB
                    // volume is skipped and a 257 MB one is taken.
                    if (size > (256)) {
                        sdCardFile = ff;
                        break;
                    }
                }
            }
            // Null when no volume passed the filters.
            return sdCardFile;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 默认外部存储目录
     *
     * @return
     */
    private static File getDefaultStorageFile() {
        // External storage counts only in the MEDIA_MOUNTED state; any other state returns null.
        if (isMounted()) {
            File dir = Environment.getExternalStorageDirectory();
            return dir;
        }
        return null;
    }

    /**
     * 应用缓存目录
     *
     * @return
     */
    private static File getSystemFile() {
        // The app's internal cache folder, used only as the isMustSDCard fallback.
        return mContext.getCacheDir();
    }

    /**
     * 判断sd卡是否加载
     *
     * @return
     */
    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 得到数据的存放目录
     *
     * @return
     */
    public static StorageInfo getDBPath() {
        return getStorageInfo(DATA_PATH, false);
    }

    public static StorageInfo cropFile() {
        StorageInfo cropStorage = getStorageInfo(CROP_PATH, false);
        return cropStorage;
    }

    /**
     * 游戏圈图片存放位置
     *
     * @return
     */
    public static File gameCircleFile() {
        // Passing true lets this fall back to the app cache folder when no external storage
        // exists.
        File sdCardFile = getSDCardFile(true);
        // Returns the root folder itself, not a subfolder.
        File imgFile = new File(sdCardFile, ROOT_PATH);
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }
        return imgFile;

    }

    public static StorageInfo getApkPath() {
        return getStorageInfo(APK_PATH, false);
    }

    /**
     * 得到广告图片缓存目录
     *
     * @return
     */
    public static StorageInfo getAdvertPath() {
        return getStorageInfo(ADVERT_PATH, false);
    }

    /**
     * 得到推荐数据文件
     *
     * @return
     */
    public static StorageInfo getRecomendFile() {
        // Only the .data folder is created; the recomend file inside it is returned as a path and
        // may not exist yet.
        File sdCardFile = getSDCardFile(true);
        File dataFile = new File(sdCardFile, DATA_PATH);
        if (!dataFile.exists()) {
            dataFile.mkdirs();
        }
        File recomFile = new File(dataFile, RECOMEND_NAME);
        StorageInfo info = new StorageInfo(sdCardFile, recomFile);
        return info;
    }

    public static StorageInfo getTempFile() {
        // Passing false means the root is null when no external storage exists, in which case the
        // temp path is relative; download and cache below follow the same steps.
        File sdCardFile = getSDCardFile(false);
        File file = new File(sdCardFile, TEMP_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new StorageInfo(sdCardFile, file);
    }

    /**
     * 得到上传数据文件
     *
     * @return
     */
    public static StorageInfo getUploadDataPath() {
        // Same layout as getRecomendFile: the .data folder is created, but the uploaddata file is
        // not.
        File sdCardFile = getSDCardFile(true);
        File uploadDataPath = new File(sdCardFile, DATA_PATH);
        if (!uploadDataPath.exists()) {
            uploadDataPath.mkdirs();
        }
        File uploadFile = new File(uploadDataPath, UPLOAD_DATA_NAME);
        StorageInfo info = new StorageInfo(sdCardFile, uploadFile);
        return info;
    }

    public static StorageInfo getDownloadPath() {
        File sdCardFile = getSDCardFile(false);
        File file = new File(sdCardFile, DOWNLOAD_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new StorageInfo(sdCardFile, file);
    }

    public static StorageInfo getCachePath() {
        File sdCardFile = getSDCardFile(false);
        File file = new File(sdCardFile, CACHE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new StorageInfo(sdCardFile, file);
    }

    /**
     * 得到了视频截图的存放目录
     *
     * @return
     */
    public static StorageInfo getVideoImageCapturePath() {
        File sdCardFile = getSDCardFile(false);
        File imageCaptureFile = new File(sdCardFile, VDIEO_IMG_PATH);
        if (!imageCaptureFile.exists()) {
            imageCaptureFile.mkdirs();
        }
        return new StorageInfo(sdCardFile, imageCaptureFile);
    }

    /**
     * 得到了log的存放目录
     *
     * @return
     */
    public static StorageInfo getLogPath() {
        // Stays null when no storage root is found, so callers must handle a null result.
        StorageInfo info = null;
        File sdCardFile = getSDCardFile(false);
        if (sdCardFile != null) {//有sd卡
            File dataFile = new File(sdCardFile, LOG_FILE);
            if (!dataFile.exists()) {
                dataFile.mkdirs();
            }
            if (dataFile != null) {
                // Points at log.txt inside the log folder; the file itself is not created here.
                File uploadFile = new File(dataFile, LOG_FILE_NAME);
                info = new StorageInfo(sdCardFile, uploadFile);
            }
        }
        return info;


    }

    public static StorageInfo getUUIDPath() {
        // The UUID file lives in the hidden .data folder, and with isMustSDCard true it falls back
        // to the cache folder when no external storage exists.
        File sdCardFile = getSDCardFile(true);
        File dataFile = new File(sdCardFile, DATA_PATH);
        if (!dataFile.exists()) {
            dataFile.mkdirs();
        }
        File uuidFile = new File(dataFile, UUID_NAME);
        StorageInfo info = new StorageInfo(sdCardFile, uuidFile);
        return info;
    }

    public static String getUUID() {
        String uuid = "";
        File file = getUUIDPath().getFile();
        // 首次使用时文件不存在，直接生成并保存
        if (!file.exists()) {
            return getUUID(file);
        }
        // The streams start as null so the finally block can run after any failure; closing a null
        // stream throws NullPointerException, which the empty catch absorbs.
        InputStream in = null;
        BufferedReader bfReader = null;
        Reader reader = null;
        try {
            in = new FileInputStream(file);
            reader = new InputStreamReader(in);
            bfReader = new BufferedReader(reader);
            // Only the first line is read, which matches how getUUID(File) writes a single value
            // with no line break.
            uuid = bfReader.readLine();
            // A present but empty file is treated like a missing one and rewritten with a fresh
            // value.
            if (TextUtils.isEmpty(uuid)) {
                uuid = getUUID(file);
            }

        } catch (Exception e) {

        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
            try {
                reader.close();
            } catch (Exception e) {
            }
            try {
                bfReader.close();
            } catch (Exception e) {
            }
        }
        // On a read error the exception is swallowed and the empty string set at the start is
        // returned.
        return uuid;
    }

    private static String getUUID(File file) {
        // A random type 4 UUID in its 36-character text form with hyphens.
        String uuid = UUID.randomUUID().toString();
        OutputStream out = null;
        Writer write = null;
        BufferedWriter bfWriter = null;
        try {
            // Opening without append replaces any earlier contents, such as the empty file found
            // by getUUID.
            out = new FileOutputStream(file);
            write = new OutputStreamWriter(out);
            bfWriter = new BufferedWriter(write);
            bfWriter.write(uuid);
            bfWriter.flush();

        } catch (Exception e) {

        } finally {
            try {
                out.close();
            } catch (Exception e) {
            }
            try {
                write.close();
            } catch (Exception e) {
            }
            try {
                bfWriter.close();
            } catch (Exception e) {
            }
        }
        // The generated value is returned even if the write failed, so the next call may produce a
        // different identifier.
        return uuid;
    }

    /**
     * 得到protal目录，不存在时返回null
     *
     * @return
     */
    public static File getProtalFile() {
        // Unlike most getters, this neither creates the protal folder nor falls back to the cache
        // folder.
        if (!isMounted()) {
            return null;
        }
        File sdCardFile = getSDCardFile(false);
        File protalFile = new File(sdCardFile, PROTAL_FILE);
        if (!protalFile.exists()) {
            return null;
        }
        return protalFile;
    }

    public static File getGameHistoryFile() {
        if (!isMounted()) {
            return null;
        }
        File sdCardFile = getSDCardFile(false);
        // The .circle_selected path is returned whether or not it exists, and it is not created.
        File selectedFile = new File(sdCardFile, DATA_GAME_HISTORY);
        return selectedFile;
    }

    /**
     * 得到存储的可用空间大小（MB）
     */
    public static long getFileFreeSize(File sdCardFile) {
        // StatFs queries the file system that holds this path.
        StatFs sf = new StatFs(sdCardFile.getPath());
        long blockSize = sf.getBlockSize();
        long freeBlocks = sf.getAvailableBlocks();
        // The multiplication is done in long, which keeps large volumes from overflowing. Example:
        // 4096-byte blocks times 262144 free blocks is 1073741824 bytes, and dividing twice by
        // 1024 gives 1024 MB.
        return (freeBlocks * blockSize) / 1024 / 1024;
    }

    /**
     * 得到存储的总容量大小（MB）
     */
    private static long getFileSize(File sdCardFile) {
        StatFs sf = new StatFs(sdCardFile.getPath());
        long blockSize = sf.getBlockSize();
        long blockCount = sf.getBlockCount();
        return (blockCount * blockSize) / 1024 / 1024;
    }

    /**
     * 是否的空间足够
     *
     * @param info
     */
    public static boolean isFileFull(File info) {
        // Returns true only when free space exceeds 2 * 1024 * 1024 = 2097152, in the MB units
        // that getFileFreeSize reports.
        long size = getFileFreeSize(info);
        if (size > (2 * 1024 * 1024)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除文件夹下所有文件
     */
    public static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            // Only direct children are deleted; File.delete fails on non-empty subfolders, and
            // every result is ignored.
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    /**
     * 删除单个SD卡文件
     *
     * @param filePathAndName
     */

    public static boolean deleteSDcardFile(String filePathAndName) {

        boolean flag = false;

        File myFile = new File(filePathAndName);

        // Folders and missing paths leave flag false, and nothing is deleted.
        if (myFile.isFile()) {

            flag = myFile.delete();

        }

        return flag;

    }

    /**
     * 查询filePathAndName 是否 存在
     *
     * @param filePathAndName
     * @return
     */
    public static boolean existSDcardFile(String filePathAndName) {
        boolean flag = false;

        File myFile = new File(filePathAndName);

        // True for folders as well as files.
        if (myFile.exists()) {
            flag = true;
        }

        return flag;
    }

    /**
     * 递归求取目录大小
     */
    public static long getFolderSize(File f) {
        long size = 0;
        if (f != null) {
            // listFiles returns null for a plain file or an unreadable folder, which then adds 0.
            File flist[] = f.listFiles();
            if (flist != null) {
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        size = size + getFolderSize(flist[i]);
                    } else {
                        // Sizes are summed in bytes.
                        size = size + flist[i].length();
                    }
                }
            }
        }
        return size;
    }

    /**
     * 格式化文件大小
     *
     * @param size
     * @return
     */

    public static String formatSize(long size) {
        // Sizes up to 1024 bytes give 0M, and each unit is truncated. For example, 5000000 bytes
        // gives 4882 K and then 4M, while exactly 1048576 bytes gives 1024K because the test is
        // strict.
        String string = "0M";
        if (size > 1024) {
            long kb = size / 1024;

            if (kb > 1024) {
                long m = kb / 1024;

                if (m > 1024) {
                    long g = m / 1024;
                    string = g + "G";

                } else {
                    string = m + "M";

                }

            } else {
                string = kb + "K";
            }

        }
        return string;
    }

    /**
     * 将图片保存到SDCard
     *
     * @param imgurl 图片地址，取其文件名
     * @param imgbm  图片的bitmap形式
     * @return
     */
    public static String saveBitmapToFile(String imgurl, Bitmap imgbm) {
        StorageInfo videoImg = getStorageInfo(VDIEO_IMG_PATH, false);
        String path = null;
        String lastPath = videoImg.getFile().toString();
        // The substring keeps the last slash, so that slash acts as the separator: a url ending in
        // a/b/pic.jpg saves to the video_img folder plus /pic.jpg. A url with no slash makes
        // substring(-1) throw.
        path = lastPath + imgurl.substring(imgurl.lastIndexOf("/"), imgurl.length());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is encoded fully in memory before any file is opened.
        compressQuality(imgbm, baos);
        writeToFile(baos, new File(path));
        // The path is returned even when writeToFile failed and only printed a stack trace.
        return path;
    }

    /**
     * 将图片压缩存储至字节数组流
     *
     * @param bm  图片的bitmap形式
     * @param baos 将压缩图片存储至baos流
     */
    private static void compressQuality(Bitmap bm, ByteArrayOutputStream baos) {
        // reset clears any earlier bytes, so the stream holds only this image.
        baos.reset();
        // JPEG at quality 100 keeps full quality but has no alpha channel.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    }

    /**
     * 将图片存储至指定文件
     *
     * @param baos 存储图片的流
     * @param file 要写入的文件
     */
    private static void writeToFile(ByteArrayOutputStream baos, File file) {
        BufferedOutputStream bos = null;
        try {
            // FileOutputStream without append truncates an existing file of the same name.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            baos.writeTo(bos);
            baos.flush();
            baos.close();
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public static void saveOriginImage(Context context, String fileRoot, String name)
            throws FileNotFoundException {
        final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                Uri.parse("file://" + fileRoot));
        context.sendBroadcast(intent);
    }
}
