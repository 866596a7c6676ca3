/*
 * Callbacks for how an upload ends: an exception or a string result.
 */
package com.allero.sdk.upload;

public interface UploadListener {
	void onError(Exception e);
	void onCompleted(String result);
}
