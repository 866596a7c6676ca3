package com.galtefen.po.upload;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Uploads a file as a multipart/form-data POST (one part "file", named after the file) and hands
 * the server's reply text to the listener.
 */
public class HttpRequestProvider {
	private static final int TIMEOUT = 30 * 1000;

	/**
	 * Runs on the calling thread. The reply body goes to onCompleted whatever the HTTP status; a
	 * failed connection or read goes to onError and is thrown on.
	 */
	public void uploadImage(String url, String filePath, UploadListener listener) throws Exception {
		// A random boundary is unlikely to occur inside the file bytes.
		String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
		File file = new File(filePath);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.writeBytes("--" + boundary + "\r\n");
			// writeBytes keeps only the low byte of each char, so it is used only for ASCII lines;
			// the file name may hold other characters and goes out as UTF-8.
			out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n")
					.getBytes("UTF-8"));
			out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
			FileInputStream in = new FileInputStream(file);
			try {
				byte[] buff = new byte[4096];
				int len;
				while ((len = in.read(buff)) != -1) {
					out.write(buff, 0, len);
				}
			} finally {
				in.close();
			}
			// The CRLF before the closing boundary belongs to the delimiter, not the file data.
			out.writeBytes("\r\n--" + boundary + "--\r\n");
			out.flush();
			out.close();

			int code = conn.getResponseCode();
			// For 4xx and 5xx the body comes from the error stream, because getInputStream throws;
			// the error stream may be null, giving "".
			InputStream is = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String result = is == null ? "" : readText(is);
			if (listener != null) {
				listener.onCompleted(result);
			}
		} catch (IOException e) {
			if (listener != null) {
				listener.onError(e);
			}
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String readText(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buff = new byte[1024];
			int len;
			while ((len = is.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
			// The reply is decoded as UTF-8 whatever charset the server declares.
			return out.toString("UTF-8");
		} finally {
			is.close();
		}
	}
}
