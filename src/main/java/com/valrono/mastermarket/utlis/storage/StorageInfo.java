package com.valrono.mastermarket.utlis.storage;

import java.io.File;

/**
 * 存储区域信息<br>
 * <br>
 * 包含如下信息：<br>
 * 1、该存储区域的存储路径<br>
 * 2、该存储区域所在的SD卡路径<br>
 * 3、该存储区域内存是否已满<br>
 * 4、该存储区域剩余空间<br>
 */
public class StorageInfo {
    /** 存储文件路径 */
    private File file;
	/** SD卡存储文件路径 */
	private File SDCardFile;
    /**
     * 存储区域信息
     * 
     * @param SDCardFile
     *            SD卡存储路径
     * @param file
     *            存储区域路径
     */
	public StorageInfo(File SDCardFile, File file) {
        this.file = file;
		this.SDCardFile = SDCardFile;
    }

    /**
     * 获得存储文件路径
     * 
     * @return
     */
    public File getFile() {
        return file;
    }

    /**
     * 设置存储文件路径
     * 
     * @param file
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     * 是否存满了
     * 
     * @return TRUE内存已满 FALSE没有存满
     * 
     */
    public boolean isFull() {
		// Fullness is measured on SDCardFile, not on file.
		boolean isFull = FileUtils.isFileFull(SDCardFile);
            return isFull;
    }

	/** @return 剩余空间大小 */
	public long getFreeSize() {
		// A null SD card path reports 0 bytes free.
		return SDCardFile == null ? 0 : FileUtils.getFileFreeSize(SDCardFile);
	}

    /**
     * 获得存储文件路径
     */
    public String getPath() {
        // A null file gives an empty path rather than null.
        return file == null ? "" : file.getPath();
    }
}
