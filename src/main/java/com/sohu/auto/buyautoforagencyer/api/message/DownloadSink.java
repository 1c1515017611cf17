/*
 * Response that copies a download body either to a file or, when filePath is null, into an
 * in-memory buffer, reporting progress through the ErrorCallback as bytes arrive.
 * AudioDownloadRequest creates it; the stream-based parse does all the work, while the
 * string-based parse and getText return null.
 */
package com.sohu.auto.buyautoforagencyer.api.message;

import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ErrorCallback;
import com.sohu.auto.core.network.RequestInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DownloadSink implements Response{

	private String filePath;
	private InputStream input = null;
	private ByteArrayOutputStream buffer;
	private FileOutputStream fileOutput;
	
	public DownloadSink(String filePath) {
		this.filePath = filePath;
	}
		
	@Override
	public int getType() {
		return 0;
	}

	@Override
	public ErrorResponse parse(String responseCharset, int contentLength) {
		return null;
	}

	@Override
	public ErrorResponse parse(RequestInfo info, NetworkRequest request,
			InputStream input, int contentLength, ErrorCallback callback)
			throws IOException {
		
		this.input = input;
		request.contentLength = contentLength;
		
		synchronized (this) {
			if (filePath != null) {
				File file = new File(filePath);
				// createNewFile leaves an existing file in place, and the FileOutputStream then
				// truncates it, so an earlier download at the same path is overwritten.
				file.createNewFile();
                fileOutput = new FileOutputStream(filePath);
			} else {
	            // A known length presizes the buffer, while -1 leaves the default size and lets
	            // the buffer grow.
	            if (contentLength != -1) {
	                buffer = new ByteArrayOutputStream(contentLength);
	            } else {
	                buffer = new ByteArrayOutputStream();
	            }
			}
			
			// 开始下载文件
			byte[] data = new byte[100];
			int count = 0;
			int bytesRead;
			while ((bytesRead = input.read(data)) != -1) {
				if (filePath != null) {
					fileOutput.write(data, 0, bytesRead);
				} else {
					buffer.write(data, 0, bytesRead);
				}
				count += bytesRead;
				// count sums the bytes since the last report, and a report fires when it reaches
				// exactly 100: reads of 60 and then 40 give one report of 100, after which count
				// is reset.
				if (count + 0 == 100 && callback != null) {
					callback.onProgress(request, info, count + 0);
					count = 0;
				}
			}
			// Reports whatever remains after the last full report, such as 30 bytes left over from
			// a 230-byte body.
			if (count != 0 && callback != null) {
				callback.onProgress(request, info, count);
			}
			if (filePath != null) {
				fileOutput.close();
			}
		}
		return null;
	}

	@Override
	public String getText() {
		return null;
	}

}
