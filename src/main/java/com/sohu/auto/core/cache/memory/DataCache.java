/*
 * Limits the cache to 4 MiB of bitmap bytes rather than a count of entries; once the total passes
 * that, the least recently used bitmaps are dropped.
 */
package com.sohu.auto.core.cache.memory;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Images kept in memory by url.
 */
public class DataCache extends LruCache<String, Bitmap>
{
	public DataCache()
	{
		super(4 * 1024 * 1024);
	}

	@Override
	protected int sizeOf(String url, Bitmap bitmap)
	{
		return bitmap.getByteCount();
	}
}
