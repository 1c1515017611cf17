/*
 * Loads a bitmap for an ImageView. It prefers a cached file, and otherwise downloads the image and
 * writes it to that file. Params are positional: [0] is the cache path or null, [1] the image URL
 * and [2] the target ImageView; a non-null [4] switches the cache format to PNG.
 */
package com.sohu.auto.buyautoforagencyer.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.sohu.auto.file.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * 从网络获取图片
 */
public final class BitmapLoader extends BackgroundTask {

	/**
	 * Set on the pool thread in loadBitmap and read later in onPostExecute.
	 */
	private ImageView imageView = null;

	@Override
	protected Object runInBackground(final Object... params) {
		return loadBitmap(params);
	}

	private Bitmap loadBitmap(final Object... params) {
		Bitmap bitmap = null;
		Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;
		final String fileName = params[0] != null ? (String) params[0] : null;
		imageView = (ImageView) params[2];
		try {
			if (fileName != null) {// 优先从文件里面读
				bitmap = FileUtil.readBitmap(fileName);
			}
			if (bitmap != null) {
				return bitmap;
			}
			// Reached only when no path was given or the cached file gave no bitmap.
			final String bitmapUrl = (String) params[1];
			final URL url = new URL(bitmapUrl);
			final InputStream inputStream = url.openStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
			if (bitmap != null && fileName != null) {
				// Requires exactly five params; otherwise the cache is written as JPEG.
				if (params.length == 5 && params[4] != null) {// 第五个参数非空时用PNG
					mCompressFormat = Bitmap.CompressFormat.PNG;
				}
				final File file = new File(fileName);
				// Any existing cache file is replaced.
				if (file.exists()) {
					file.delete();
				}
				try {
					file.createNewFile();
				} catch (final IOException e) {
					e.printStackTrace();
				}
				try {
					final FileOutputStream outputStream = new FileOutputStream(
							file);
					// Quality 80 applies to JPEG. The stream is flushed and closed only when
					// compress reports success.
					if (bitmap.compress(mCompressFormat, 80, outputStream)) {
						outputStream.flush();
						outputStream.close();
					}
				} catch (final FileNotFoundException e) {
					e.printStackTrace();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		} catch (final UnknownHostException e) {
			e.printStackTrace();
		} catch (final MalformedURLException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final Throwable e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(final Object result) {
		final Bitmap bitmap = (Bitmap) result;
		// A null result, from failure or cancellation, leaves the ImageView unchanged.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
