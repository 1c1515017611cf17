/*
 * Disk cache expiry policy that judges a file only by its age.
 */
package com.sohu.auto.buyautoforagencyer;

import com.sohu.auto.core.cache.disk.CacheExpiryPolicy;

import java.io.File;

final class CacheExpiryChecker implements CacheExpiryPolicy {

	final AutoAgencyerApplication application;

	CacheExpiryChecker(AutoAgencyerApplication application) {
		this.application = application;
	};

	// Cached files older than seven days are expired.
	@Override
	public final boolean isExpired(File file) {
		// 604800000 ms is 7 × 86,400,000. A missing file reports lastModified as 0, so it counts
		// as expired.
		return ((System.currentTimeMillis() - file.lastModified()) > 604800000L);
	}
}
