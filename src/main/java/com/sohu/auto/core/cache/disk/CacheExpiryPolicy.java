/*
 * Decides whether a cached file is stale; true makes DiskCacheManager download it again.
 */
package com.sohu.auto.core.cache.disk;

import java.io.File;

public interface CacheExpiryPolicy
{
	boolean isExpired(File file);
}
