/*
 * Stores objects as JSON text in a single file with Gson and reads them back. The store methods
 * serialize first and then go through storeString, whose behavior depends on the append and
 * deleteIfFileExist flags set beforehand. The read methods go through getString and then Gson.
 * Failures are caught: writes only log them, and reads return null.
 */
package com.valrono.mastermarket.utlis.storage;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * 持久化或者从文件中读取内容
 */
public class ObjectStorage {

	private static final String TAG = "ObjectStorage";
	private File file;
	/**
	 * False by default, so each store replaces the file contents.
	 */
	private boolean append;
	/**
	 * When set, the file is deleted before writing, which makes append irrelevant because the new
	 * file starts empty.
	 */
	private boolean deleteIfFileExist;
	private Gson gson = new Gson();

	public ObjectStorage(String file) {
		this.file = new File(file);
	}

	public ObjectStorage(File file) {
		this.file = file;
	}

	public void setAppendable(boolean append) {
		this.append = append;
	}

	public void setDeleteIfFileExist(boolean deleteIfFileExist) {
		this.deleteIfFileExist = deleteIfFileExist;
	}

	public <T> void storeObject(T obj) {
		String str = convertToJson(obj);
		storeString(str);
	}

	public <T> void storeArray(List<T> list) {
		String str = convertToJson(list);
		storeString(str);
	}

	public void storeString(String str) {
		FileWriter writer = null;
		try {
			if (deleteIfFileExist) {
				if (file.exists()) {
					file.delete();
				}
			}
			// Any failure, including a null str, is logged but not reported to the caller.
			writer = new FileWriter(file, append);
			writer.write(str);
			writer.flush();

		} catch (Exception e) {
			Log.e(TAG, "storeString failed!", e);
		} finally {
			try {
				// writer stays null if the FileWriter could not be opened, and the resulting
				// exception is ignored here.
				writer.close();
			} catch (Exception e) {
			}
		}
	}

	public String getObject() {
		// Parses the whole file content with Gson into a String.
		return getObject(String.class);
	}

	public <T> T getObject(Class<T> tClass) {
		T object = null;
		String str = getString();
		if (str != null) {
			object = convertToObj(str, tClass);
		}
		return object;
	}

	public <T> List<T> getArray(Class<T> tClass) {
		List<T> object = null;
		String str = getString();
		if (str != null) {
			object = convertToArray(str, tClass);
		}
		return object;
	}

	private String getString() {
		String str = null;
		FileReader reader = null;
		try {
			reader = new FileReader(file);
			BufferedReader bfReader = new BufferedReader(reader);
			StringBuilder sb = new StringBuilder();
			String next;
			// Lines are joined with no separator; Gson output written by storeString is a single
			// line, so nothing is lost for files written here.
			while ((next = bfReader.readLine()) != null) {
				sb.append(next);
			}
			str = sb.toString();
		} catch (Exception e) {

		} finally {
			try {
				reader.close();
			} catch (Exception e) {
			}
		}
		// Null when the file is missing or unreadable, and getObject and getArray then return
		// null.
		return str;
	}

	private String convertToJson(Object obj) {
		String json = null;
		try {
			json = gson.toJson(obj);
		} catch (Exception e) {
		}
		return json;
	}

	private <T> T convertToObj(String json, Class<T> tClass) {
		T t = null;
		try {
			t = gson.fromJson(json, tClass);
		} catch (Exception e) {
		}
		return t;
	}

	private <T> List<T> convertToArray(String json, Class<T> tClass) {
		List<T> list = null;
		try {
			// Each element is converted with the class token, because a List<T> cannot carry T at
			// runtime. Any bad element discards the whole list, and the method returns null.
			JsonArray array = new JsonParser().parse(json).getAsJsonArray();
			List<T> result = new ArrayList<T>();
			for (JsonElement element : array) {
				result.add(gson.fromJson(element, tClass));
			}
			list = result;
		} catch (Exception e) {
			Log.i(TAG, "convertToArray failed!", e);
		}
		return list;
	}
}
