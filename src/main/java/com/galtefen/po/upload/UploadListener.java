/*
 * Callback pair for reporting an upload's result string or its failure.
 */
package com.galtefen.po.upload;

public interface UploadListener {
	void onCompleted(String result);

	void onError(Exception e);
}
