/*
 * Keeps image loading off the main thread: disk and network work runs one job at a time on a
 * single thread, which also fills the DataCache, and only setImageBitmap is posted to the main
 * looper. A view's tag holds the url it last asked for, so a reused view ignores results for older
 * urls.
 */
package com.sohu.auto.core.cache.disk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.sohu.auto.core.cache.memory.DataCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads list images: from memory, else from a file under cacheDir/subDir unless it has expired,
 * else from the network into that file. The view shows the placeholder until then.
 */
public class DiskCacheManager
{
	private final File cacheDir;
	private final DataCache memory;
	private final CacheExpiryPolicy expiry;
	private final Drawable placeholder;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService loader = Executors.newSingleThreadExecutor();

	public DiskCacheManager(File cacheDir, DataCache memory, CacheExpiryPolicy expiry, Drawable placeholder)
	{
		this.cacheDir = cacheDir;
		this.memory = memory;
		this.expiry = expiry;
		this.placeholder = placeholder;
	}

	public void loadImage(final ImageView view, final String url, final String subDir)
	{
		// Set before any return, so even a memory hit or an empty url makes a load still running
		// for the previous url skip this view.
		view.setTag(url);
		Bitmap bitmap = url == null ? null : memory.get(url);
		if (bitmap != null)
		{
			view.setImageBitmap(bitmap);
			return;
		}
		view.setImageDrawable(placeholder);
		// A null or empty url keeps the placeholder and never reaches the loader.
		if (url == null || url.length() == 0)
		{
			return;
		}
		loader.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// The file name is the url's hashCode in hex, e.g. a hash of 255 gives "ff",
				// inside subDir under cacheDir.
				final Bitmap loaded = load(url, new File(new File(cacheDir, subDir), Integer.toHexString(url.hashCode())));
				// Any download or decode failure gives null and leaves the placeholder showing.
				if (loaded == null)
				{
					return;
				}
				memory.put(url, loaded);
				mainHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (url.equals(view.getTag()))
						{
							view.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url, File file)
	{
		try
		{
			if (!file.exists() || expiry.isExpired(file))
			{
				file.getParentFile().mkdirs();
				InputStream input = new URL(url).openStream();
				// Downloaded into a .tmp sibling and renamed only after the last byte, so the
				// final name holds either the earlier file or a whole download.
				File temp = new File(file.getPath() + ".tmp");
				OutputStream out = new FileOutputStream(temp);
				byte[] buffer = new byte[4096];
				int count;
				while ((count = input.read(buffer)) != -1)
				{
					out.write(buffer, 0, count);
				}
				out.close();
				input.close();
				temp.renameTo(file);
			}
			return BitmapFactory.decodeFile(file.getPath());
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
