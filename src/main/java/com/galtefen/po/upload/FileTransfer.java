/*
 * Runs an upload of the file at the path given at construction on the shared thread pool, handing
 * the URL, absolute path and listener to the inherited uploadImage.
 */
package com.galtefen.po.upload;

import java.io.File;

public class FileTransfer extends HttpRequestProvider {
	private String path;
	
	private ThreadExecutor executor= ThreadExecutor.defaultInstance();

	public FileTransfer(String path) {
		this.path = path;
	}

	public void asyncUpload(final String urlstr,final UploadListener handler) {
		executor.doTask(new Runnable(){

			@Override
			public void run() {
				try {
					File file = new File(path);
					uploadImage(urlstr, file.getAbsolutePath(), handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});
	}
}
