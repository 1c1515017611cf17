/*
 * Decides whether a recording may go on: free storage is checked first, then an optional byte cap
 * on one file, which applies only after startTracking. reset returns it to the untracked, uncapped
 * state.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import com.sohu.auto.buyautoforagencyer.util.AppUtils;

import java.io.File;

/**
 * Tells whether external storage still has room for the clip being recorded.
 */
final class RecordStorage
{
  private boolean tracking;
  private File file;
  /**
   * -1 means no cap. setFileSizeLimit alone does not enforce the cap until tracking has started.
   */
  private long maxBytes = -1L;

  final void reset()
  {
    this.tracking = false;
    this.file = null;
    this.maxBytes = -1L;
  }

  final void startTracking()
  {
    this.tracking = true;
  }

  final void setFileSizeLimit(File file, long maxBytes)
  {
    this.file = file;
    this.maxBytes = maxBytes;
  }

  /**
   * Needs at least 1 MB free and, while tracking with a limit, a clip still under the limit.
   */
  final boolean diskSpaceAvailable()
  {
    if (AppUtils.getAvailableStorageMb() < 1L)
      return false;
    if ((this.tracking) && (this.file != null) && (this.maxBytes != -1L))
      return this.file.length() < this.maxBytes;
    return true;
  }
}
