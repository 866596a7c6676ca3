package com.galtefen.watch.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galtefen.po.upload.FileTransfer;
import com.galtefen.po.upload.UploadListener;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.i.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Head picture flow: camera or gallery, then the system crop screen, then the upload. Results come
 * back to the calling activity under AppConstant.CAMERA_REQUEST_CODE (extra "data" = Bitmap),
 * GALLERY_REQUEST_CODE (data = image Uri) and CROP_REQUEST_CODE (extra "data" = Bitmap). Image
 * files are kept in AppConstant.IMG_PATH.
 */
public class CropUtil {
	private static final String TAG = "CropUtil";
	/**
	 * Side in pixels of the square the crop screen returns.
	 */
	private static final int CROP_SIZE = 200;

	/**
	 * Lets the user choose between taking a photo and picking one from the gallery.
	 */
	public static void crop(final Activity activity) {
		String[] items = new String[] { activity.getString(R.string.crop_camera),
				activity.getString(R.string.crop_gallery) };
		new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 0 and 1 follow the order of items.
				if (which == 0) {
					// Without EXTRA_OUTPUT the camera returns only a small thumbnail in "data".
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					activity.startActivityForResult(intent, AppConstant.CAMERA_REQUEST_CODE);
				} else {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					activity.startActivityForResult(intent, AppConstant.GALLERY_REQUEST_CODE);
				}
			}
		}).show();
	}

	/**
	 * Copies a picked image (content Uri) into an image file named fileName and returns that
	 * file's Uri; null when the image cannot be read.
	 */
	public static Uri convertUri(Activity activity, String fileName, Uri uri) {
		if (uri == null) {
			return null;
		}
		InputStream is = null;
		try {
			is = activity.getContentResolver().openInputStream(uri);
			// Null when the stream is not a decodable image.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			if (bitmap == null) {
				return null;
			}
			// Re-encoded into the app's image folder so the crop screen gets a file Uri.
			return saveBitmap(fileName, bitmap);
		} catch (IOException e) {
			DebugLog.e(TAG, "convertUri: " + e);
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Writes the bitmap as JPEG to AppConstant.IMG_PATH/fileName and returns the file's Uri; null
	 * when it cannot be written.
	 */
	public static Uri saveBitmap(String fileName, Bitmap bitmap) {
		File file = writeBitmap(fileName, bitmap);
		return file == null ? null : Uri.fromFile(file);
	}

	/**
	 * Opens the system crop screen on a square part of the image; the cropped bitmap comes back
	 * under CROP_REQUEST_CODE in the extra "data".
	 */
	public static void startImageZoom(Activity activity, Uri uri) {
		if (uri == null) {
			return;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Lets the crop app read the Uri.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		// 1:1 aspect, matching the CROP_SIZE square.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP_SIZE);
		intent.putExtra("outputY", CROP_SIZE);
		// Asks for the bitmap in the extra "data" rather than a written file.
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, AppConstant.CROP_REQUEST_CODE);
	}

	/**
	 * Saves the bitmap as fileName and uploads it to the icon upload address the server gave
	 * (AppSP EXTRAINFO_ICONUPLOADURL); the reply text goes to the listener on a worker thread.
	 */
	public static void sendImage(Activity activity, String fileName, UploadListener listener, Bitmap bitmap) {
		String url = AppSP.getString(AppSP.EXTRAINFO_ICONUPLOADURL);
		File file = writeBitmap(fileName, bitmap);
		// This failure reaches the listener on the calling thread, unlike the upload reply.
		if (file == null || TextUtils.isEmpty(url)) {
			if (listener != null) {
				listener.onError(new IOException("no image or no upload address"));
			}
			return;
		}
		new FileTransfer(file.getAbsolutePath()).asyncUpload(url, listener);
	}

	private static File writeBitmap(String fileName, Bitmap bitmap) {
		if (bitmap == null || TextUtils.isEmpty(fileName)) {
			return null;
		}
		File dir = new File(AppConstant.IMG_PATH);
		// If the folder cannot be made, opening the stream fails and null is returned.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 90; a file of the same name is overwritten.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			return file;
		} catch (IOException e) {
			DebugLog.e(TAG, "saveBitmap: " + e);
			return null;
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
