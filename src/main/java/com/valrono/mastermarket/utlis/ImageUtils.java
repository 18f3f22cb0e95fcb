/*
 * Builds a map of photo albums keyed by directory path from the MediaStore image table, and fills
 * the caller's list with those directories in the order they are found. Rows are grouped by parent
 * folder, and each album can start with a camera placeholder. The system photo directory is then
 * rebuilt from a direct folder scan.
 */
package com.valrono.mastermarket.utlis;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.bean.Album;
import com.valrono.mastermarket.bean.PhotoItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageUtils {
	public static Map<String, Album> findGalleries(Context mContext,
			List<String> temp, long babyId, boolean showCamera) {

		// The caller's list is reset and the system photo path put first, so that path leads the
		// order.
		temp.clear();

		temp.add(CameraFileUtils.getInst().getSystemPhotoPath());

		String[] IMAGE_PROJECTION = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.DATE_ADDED,
				MediaStore.Images.Media.MIME_TYPE,
				MediaStore.Images.Media.SIZE,
				MediaStore.Images.Media._ID
		};
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// A null projection returns all columns; rows come sorted ascending by modification date,
		// which sets photo order inside each album.
		Cursor cursor = mContext.getContentResolver().query(mImageUri, null,
				null, null, MediaStore.Images.Media.DATE_MODIFIED);
		try {

			int pathCol = cursor == null ? -1 : cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			int nameCol = cursor == null ? -1 : cursor
					.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
			int DateCol = cursor == null ? -1 : cursor
					.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
			Map<String, Album> resultMap = new HashMap<String, Album>();
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(pathCol);
				long dateTime = cursor.getLong(DateCol);

				// Skips paths with no folder part, such as "x.jpg" (index -1) or "/x.jpg" (index
				// 0).
				if (path.lastIndexOf("/") < 1) {
					continue;
				}
				String parent = path.substring(0, path.lastIndexOf("/"));
				if (resultMap.keySet().contains(parent)) {
					// Map中已经存在
				} else {
					// 避免打开已删除文件
					File file = new File(path);
					// An album is created only when the current row's file exists; if it does not,
					// a later row from the same folder can still create it.
					if (file.exists()) {
						String dirName = parent.substring(
								parent.lastIndexOf("/") + 1, parent.length());
						if (!temp.contains(parent)) {
							temp.add(parent);
						}
						resultMap.put(parent, new Album(dirName, parent,
								new ArrayList<PhotoItemBean>()));
						// 是否添加摄像头项目
						if (showCamera) {
							resultMap.get(parent).getPhotos()
									.add(getDefaultPhotoItem());
						}
					}

				}

				if (resultMap.get(parent) != null
						&& resultMap.get(parent).getPhotos() != null) {
					// DATE_ADDED is in seconds, so 1500 becomes 1500000 milliseconds.
					PhotoItemBean itemTag = new PhotoItemBean(path,
							1000 * dateTime);
					resultMap.get(parent).getPhotos().add(itemTag);
				}
			}

			ArrayList<PhotoItemBean> sysPhotos = CameraFileUtils.getInst()
					.findPicsInDir(
							CameraFileUtils.getInst().getSystemPhotoPath());

			// 是否添加摄像头
			if (showCamera) {
				sysPhotos.add(getDefaultPhotoItem());
			}
			// With showCamera true this list is never empty, so the scanned album always replaces
			// any album the cursor built for that path; otherwise an empty scan drops the path
			// from both map and list.
			if (!sysPhotos.isEmpty()) {
				resultMap.put(CameraFileUtils.getInst().getSystemPhotoPath(),
						new Album(mContext.getString(R.string.album),
								CameraFileUtils.getInst().getSystemPhotoPath(),
								sysPhotos));
			} else {
				resultMap.remove(CameraFileUtils.getInst().getSystemPhotoPath());
				temp.remove(CameraFileUtils.getInst().getSystemPhotoPath());
			}
			return resultMap;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	private static PhotoItemBean getDefaultPhotoItem(){
		PhotoItemBean photoItem = new PhotoItemBean();
        photoItem.setIsCamera(true);
        photoItem.setCameraIcon(R.drawable.album_camera);
        return photoItem;
        
	}
}
