package com.galtefen.watch.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * File helpers for the cache folders and the images and voice clips sent to the server.
 */
public class FileUtil {

	private static final Random random = new Random();

	public FileUtil() {
	}

	/**
	 * Deletes a file, or a folder with everything below it. A missing file is ignored.
	 */
	public void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			// listFiles gives null on an I/O error; the folder then stays, since delete fails on a
			// non-empty folder.
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFile(child);
				}
			}
		}
		// The result of delete is ignored, so a failure goes unnoticed.
		file.delete();
	}

	/**
	 * A new file name from the current time and a random number, without extension; callers
	 * append one (".jpeg").
	 */
	public static String generateFileName() {
		String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
		// 17 digits of time to the millisecond plus 1000 to 9999, 21 digits in all; names made in
		// the same millisecond differ only by the random part.
		return time + (random.nextInt(9000) + 1000);
	}

	/**
	 * The whole content of the file, or null when it cannot be read.
	 */
	public static byte[] readFile(String path) {
		if (path == null) {
			return null;
		}
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The whole file is held in memory, read in 4 KB chunks.
			byte[] buff = new byte[4096];
			int len;
			while ((len = in.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
