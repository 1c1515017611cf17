/*
 * Sends one message as a multipart/form-data body. getHeaders announces the boundary, and
 * writeBody writes the usrId, manId, messType and content parts, then a sound file part only when
 * messType is "1", then pid, marking and duration, and finally the closing boundary. Only content
 * is encoded as GBK. The server's reply is read by a VoiceInfoParser.
 */
package com.sohu.auto.buyautoforagencyer.api.message;

import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.api.ApiUrls;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;

public final class VoiceUploadRequest  extends NetworkRequest {
    private final String lineBreak = "\r\n";
    private final String dashes = "--";
    /**
     * Must match the boundary in the Content-Type header, and must not occur inside any part's
     * data.
     */
    private final String boundary = "----WebKitFormBoundaryp1S7vQTfEe5JAKzH";
    
    public String userId;
    public String manId;
    public String content;
    public String soundPath;
    public String pid;
    public String marking;
    public String messType;
    public int duration;
    
	public VoiceUploadRequest(String userId, String manId, String content, String soundPath,
			String pid, String messType, int duration) {
		this.userId = userId;
		this.manId = manId;
		this.content = content;
		this.soundPath = soundPath;
		this.pid = pid;
		// marking is fixed to 1 for every upload, because the constructor takes no marking
		// argument.
		this.marking = "1";
		this.messType = messType;
		this.duration = duration;
		setUrl(ApiUrls.VOICE_UPLOAD);
		setMethod(2);
	}
    
    @Override
    public String[][] getHeaders() {
        // A 3-by-2 array of name and value pairs, with one row per header.
        String[][] arrayOfString = (String[][]) Array.newInstance(String.class,
                new int[] { 3, 2 });
        arrayOfString[0][0] = "Connection";
        arrayOfString[0][1] = "Keep-Alive";

        arrayOfString[1][0] = "Charset";
        arrayOfString[1][1] = "GBK";

        arrayOfString[2][0] = "Content-Type";
        arrayOfString[2][1] = "multipart/form-data;boundary=" + this.boundary;

        return arrayOfString;
    }
    
    @Override
    public String getCharset() {
        return "GBK";
    }
    
	@Override
	public void writeBody(OutputStream os) {
		try {
			DataOutputStream ds = new DataOutputStream(os);
			// Each part is made of the dashes and boundary, its headers, a blank line, and then
			// the value followed by a line break.
			ds.writeBytes(dashes + boundary + lineBreak);
			ds.writeBytes("Content-Disposition: form-data; name=\"usrId\"" + lineBreak);
			ds.writeBytes(lineBreak);
	        // writeBytes keeps only the low byte of each char, so userId, manId, messType, pid and
	        // marking arrive intact only when each char is below 256.
	        ds.writeBytes(userId + lineBreak);
	        
	        ds.writeBytes(dashes + boundary + lineBreak);
	        ds.writeBytes("Content-Disposition: form-data; name=\"manId\"" + lineBreak);
			ds.writeBytes(lineBreak);
	        ds.writeBytes(manId + lineBreak);
	        
	        ds.writeBytes(dashes + boundary + lineBreak);
	        ds.writeBytes("Content-Disposition: form-data; name=\"messType\"" + lineBreak);
			ds.writeBytes(lineBreak);
	        ds.writeBytes(messType + lineBreak);
	        
	        ds.writeBytes(dashes + boundary + lineBreak);
	        ds.writeBytes("Content-Disposition: form-data; name=\"content\"" + lineBreak);
			ds.writeBytes(lineBreak);
	        // content alone goes through GBK, so non-ASCII text is kept as GBK bytes.
	        ds.write(content.getBytes("GBK"));
	        ds.writeBytes(lineBreak);
	        
	        if(messType.equals("1"))
	        {
	            ds.writeBytes(dashes + boundary + lineBreak);
	            ds.writeBytes("Content-Disposition: form-data; name=\"sound\"; filename=\"sound.amr\"" + lineBreak);
	    		ds.writeBytes("Content-Type: audio/*" + lineBreak);
	    		ds.writeBytes(lineBreak);
	            // The file is copied in 1024-byte chunks straight into the body, so its size does
	            // not limit memory.
	            FileInputStream fStream = new FileInputStream(soundPath);
	            int bufferSize = 1024;
	            byte[] buffer = new byte[bufferSize];

	            int length = -1;
	            while ((length = fStream.read(buffer)) != -1) {
	            	ds.write(buffer, 0, length);
	            }
	            fStream.close();
	            ds.writeBytes(lineBreak);
	        }
			
	        ds.writeBytes(dashes + boundary + lineBreak);
	        ds.writeBytes("Content-Disposition: form-data; name=\"pid\"" + lineBreak);
			ds.writeBytes(lineBreak);
	        ds.writeBytes(pid + lineBreak);
	        
	        ds.writeBytes(dashes + boundary + lineBreak);
	        ds.writeBytes("Content-Disposition: form-data; name=\"marking\"" + lineBreak);
			ds.writeBytes(lineBreak);
	        ds.writeBytes(marking + lineBreak);
	        
	        ds.writeBytes(dashes + boundary + lineBreak);
	        ds.writeBytes("Content-Disposition: form-data; name=\"duration\"" + lineBreak);
			ds.writeBytes(lineBreak);
	        ds.writeBytes(duration + lineBreak);
	        
	        // The final boundary carries trailing dashes to mark the end of the body.
	        ds.writeBytes(dashes + boundary + dashes + lineBreak);
			
	        ds.flush();
			// Closing the DataOutputStream also closes os, so nothing can be written to it
			// afterwards.
			ds.close();
		} catch (IOException e) {
			// sneakyThrow lets the IOException leave writeBody, whose signature declares none,
			// without wrapping it.
			throw sneakyThrow(e);
		}
	}

	@Override
	public Response createResponse() {
		return new VoiceInfoParser();
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
