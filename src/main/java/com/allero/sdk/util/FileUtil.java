package com.allero.sdk.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Names and writes the voice files that arrive from the watch.
 */
public class FileUtil {

	/**
	 * A new unique file name without extension.
	 */
	public static String getFileName() {
		return com.galtefen.watch.util.FileUtil.generateFileName();
	}

	/**
	 * Writes data to path, replacing an existing file and creating missing folders. Returns false
	 * when nothing or not all could be written.
	 */
	public static boolean saveFile(String path, byte[] data) {
		// A null path or null data returns false without touching the disk. An empty array writes
		// an empty file and returns true.
		if (path == null || data == null) {
			return false;
		}
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			// The result of mkdirs is not checked. If the folder is still missing, the stream
			// below throws and false is returned.
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			// Opening the stream truncates any existing file at path.
			out = new FileOutputStream(file);
			out.write(data);
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
