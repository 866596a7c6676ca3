/*
 * Trims a text file down to its last lines by copying them to a sibling .tmp file and then
 * swapping that file in for the original.
 */
package com.galtefen.socket.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;

public class FileUtil {

	/**
	 * Returns true only when the original was deleted and the temp file renamed onto it; a missing
	 * path, a directory or an I/O error gives false.
	 */
	public static boolean leaveLineFromFile(String filePath, int lineNum) {
		boolean result = false;
		try {
			File inFile = new File(filePath);

			if (inFile.isFile()) {
				int totalLines = getTotalLines(filePath);
				// With fewer lines than requested the file is left untouched and false is
				// returned; an equal count rewrites every line.
				if (totalLines < lineNum)
					return result;
				// 创建新的临时文件
				File tmpFile = new File(inFile.getAbsolutePath() + ".tmp");
				BufferedReader br = new BufferedReader(new FileReader(filePath));
				PrintWriter pw = new PrintWriter(new FileWriter(tmpFile));
				int currentLineNum;
				String line;
				currentLineNum = 0;
				int startIndex = totalLines - lineNum;
				while ((line = br.readLine()) != null) {
					currentLineNum++;
					if (currentLineNum > startIndex)
						pw.println(line);
				}
				pw.close();
				br.close();

				if (inFile.delete() && tmpFile.renameTo(inFile))
					result = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	static int getTotalLines(String fileName) throws IOException {
		int lines = 0;
		BufferedReader br1 = new BufferedReader(new FileReader(fileName));
		LineNumberReader reader = new LineNumberReader(br1);
		while ((reader.readLine()) != null)
			lines++;
		reader.close();
		br1.close();
		return lines;
	}
}
