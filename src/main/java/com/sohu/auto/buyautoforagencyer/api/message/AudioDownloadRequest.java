/*
 * Fetches a caller-given URL with caching turned off and streams the body through a DownloadSink
 * into filePath; a null filePath makes the sink buffer in memory instead.
 */
package com.sohu.auto.buyautoforagencyer.api.message;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

public final class AudioDownloadRequest extends NetworkRequest {
	
	private String filePath;
	public AudioDownloadRequest(String url,String filePath) {
		this.filePath = filePath;
		setUrl(url);
		setMethod(1);
	}
	
    @Override
    public boolean isCacheable() {
        return false;
    }
    
	@Override
	public Response createResponse() {
		return new DownloadSink(filePath);
	}

}
