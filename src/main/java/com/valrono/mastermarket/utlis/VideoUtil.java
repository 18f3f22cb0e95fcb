/*
 * Reads the device's video entries from MediaStore, groups them into a single album under the key
 * "videopath", and makes compressed JPEG thumbnails from a video frame. getVideoFile walks the
 * cursor and drops rows whose path is not a regular file. For each remaining row it reads the
 * rotation with MediaMetadataRetriever, then passes the list through setVideoConvertBean to the
 * callback. getVideoImagePath chains a frame grab, compressQuality and getFileFromBytes, and
 * returns an empty string when no frame or no file results.
 */
package com.valrono.mastermarket.utlis;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.valrono.mastermarket.bean.Album;
import com.valrono.mastermarket.bean.PhotoItemBean;
import com.valrono.mastermarket.bean.VideoBean;
import com.valrono.mastermarket.utlis.storage.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe：视频文件
 */
public class VideoUtil {

    /**
     * 加载视频回调
     */
    public interface IVideoLoad {
        /**
         * Receives a map that holds exactly one album, keyed "videopath", which contains every
         * video that passed the file check.
         */
        void onSuccess(Map<String, Album> videoBeanList);

        /**
         * Called when the query returns no cursor or the cursor has no rows.
         */
        void onFailed();

    }

    /**
     * Runs synchronously, and the callback is invoked on the calling thread before this method
     * returns.
     */
    public static void getVideoFile(final Activity activity, final IVideoLoad imp) {
        List<VideoBean> videoList = new ArrayList<VideoBean>();// 视频实体类

        ContentResolver mContentResolver = activity.getContentResolver();
        Cursor cursor = null;
        try {
            // No projection is given, so all columns are returned, and rows come back sorted by
            // display name, which sets the order of the resulting list.
            cursor = mContentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    MediaStore.MediaColumns.DISPLAY_NAME);
            // The early return still passes through the outer finally, so a non-null empty cursor
            // is closed.
            if (cursor == null || !cursor.moveToFirst()) {
                imp.onFailed();
                return;
            } else {
                do {
                    int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    int size = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    VideoBean videoItem = new VideoBean();
                    videoItem.setId(videoId);
                    videoItem.setTitle(title);
                    videoItem.setFilePath(filePath);
                    videoItem.setSize(size);
                    videoItem.setDuration(duration);

                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        // 如果路径不存在则崩溃,所以在这之前先进行文件路径判断(File)
                        File dataRearThroughFile = new File(filePath);
                        // Inside a do-while, continue jumps to the moveToNext condition, so this
                        // row is never added, and the finally block still releases the retriever.
                        if (!dataRearThroughFile.isFile()) {
                            // 不是文件的条目不加入列表
                            continue;
                        }
                        // 前后镜头问题
                        mmr.setDataSource(filePath);
                        // The rotation comes back as a numeric string such as "90". When it is
                        // empty or absent, degrees is left unset.
                        String degrees = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                        if (!TextUtils.isEmpty(degrees) && degrees != null) {
                            videoItem.setDegrees(Integer.parseInt(degrees));
                        }
                    } catch (NumberFormatException e) {
                        // A non-numeric rotation value falls back to 0 degrees.
                        videoItem.setDegrees(0);
                    } catch (RuntimeException e) {
                        // Other failures, for example from setDataSource, are only logged, and the
                        // item is still added without a rotation.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            mmr.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    videoList.add(videoItem);
                } while (cursor.moveToNext());
                // Reached only after the last row, so onSuccess fires once with the complete list.
                imp.onSuccess(setVideoConvertBean(videoList));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取视频列表转换
     *
     * @return 获取视频列表转换
     */
    public static Map<String, Album> setVideoConvertBean(List<VideoBean> mdoels) {
        //数据集合
        Map<String, Album> galleryMap = new HashMap<>();
        // Each VideoBean is reduced to a PhotoItemBean holding its path and duration; title, size
        // and rotation are not carried over.
        ArrayList<PhotoItemBean> photos = new ArrayList<>();
        // A null list still produces the album, with an empty item list.
        if (mdoels != null) {
            for (int i = 0; i < mdoels.size(); i++) {
                String path = mdoels.get(i).getFilePath();
                PhotoItemBean videoitem = new PhotoItemBean(path, mdoels.get(i).getDuration());
                photos.add(videoitem);
            }

        }
        //存放到虚构的文件夹中
        galleryMap.put("videopath", new Album("videopath", "videopath", photos));
        // The returned map always holds exactly one entry.
        return galleryMap;
    }

    /**
     * 根据视频路径获取 视频截图路径并进行压缩 存储到SD卡中,并返回视频截图路径
     */
    public static String getVideoImagePath(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // Stays empty when the video yields no frame.
        String outPath = "";
        try {
            media.setDataSource(videoPath);
            Bitmap bitmap = media.getFrameAtTime();
            if (bitmap != null) {
                byte[] newByte = compressQuality(bitmap);
                File fileDialog = FileUtils.getVideoImageCapturePath().getFile();
                outPath = fileDialog.getPath() + "/" + System.currentTimeMillis() + ".jpg";
                File file = getFileFromBytes(newByte, outPath);
                // getFileFromBytes returns null when writing fails, which turns into an empty path
                // here.
                outPath = file != null ? file.getAbsolutePath() : "";
            }
        } finally {
            try {
                // Release runs even when setDataSource throws. That exception is not caught here
                // and still reaches the caller.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outPath;
    }

    /**
     * 压缩图片-图片大小小于400KB
     *
     * @param bitmap 源图
     * @return 压缩后文件字节大小
     */
    public static byte[] compressQuality(Bitmap bitmap) {
        // Quality starts at 100 and drops by 10 after each pass. The loop stops once the JPEG is
        // at most 200 * 2048 = 409,600 bytes. For example, outputs of 600 KB at 100, 450 KB at 90
        // and 380 KB at 80 return the quality-80 bytes.
        int quality = 100;
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        //把压缩后的数据存放到bOut中
        do {
            // Clearing the buffer makes each pass replace the previous attempt rather than append
            // to it.
            bOut.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bOut);
            quality -= 10;
        } while (bOut.size() > 200 * 2048);
        return bOut.toByteArray();
    }

    /**
     * 把字节数组保存为一个文件
     */
    public static File getFileFromBytes(byte[] b, String outputFile) {
        // Returns null when anything fails, and deletes a partially written file first.
        File file = null;
        BufferedOutputStream stream = null;
        try {
            file = new File(outputFile);
            FileOutputStream fstream = new FileOutputStream(file);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
            stream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
            file = null;
        } finally {
            if (stream != null) {
                try {
                    // Closing the buffered stream also closes the underlying FileOutputStream.
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

}
