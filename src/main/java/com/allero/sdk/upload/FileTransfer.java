/*
 * Runs an upload of the file at the stored path on the shared pool, passing it to the inherited
 * uploadImage with the caller's listener.
 */
package com.allero.sdk.upload;

import java.io.File;

/**
 * File上传类
 */
public class FileTransfer extends HttpRequestProvider {

	private ThreadExecutor executor = ThreadExecutor.defaultInstance();

	private String path;
	
	public FileTransfer(){}

	public FileTransfer(String path) {
		this.path = path;
	}
	
	public void asyncUpload(final String urlstr, final UploadListener handler) {
		executor.doTask(new Runnable(){
			public void run() {

				try {
					// The no-argument constructor leaves path null, so this line throws, and only
					// printStackTrace reports it.
					File file = new File(path);
					uploadImage(urlstr, file.getAbsolutePath(), handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}});
	}
	
	
	private File getUploadFile(String fullName) {
		File file = new File(fullName);// 上传文件
		if (!file.exists() || !file.isFile()) {
			throw new IllegalArgumentException("找不到文件:" + fullName);
		}
		return file;
	}

}
