/*
 * Uploads a seller picture as a multipart/form-data body: manId, token and imei text parts
 * followed by the image file at picPath. The constructor stores the values and the upload URL.
 * writeBody streams the parts, getHeaders declares the same boundary, and PicUrlResult parses the
 * reply. Any failure while writing reaches the caller unchanged through sneakyThrow.
 */
package com.sohu.auto.buyautoforagencyer.result.quotetitle;

import com.sohu.auto.buyautoforagencyer.api.ApiUrls;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;

/**
 * 以multipart表单上传销售图片
 */
public final class MultipartUploadRequest extends NetworkRequest {

	private String manId;
	private String token;
	private String imei;
	private String picPath;

	private final String lineEnd = "\r\n";
	private final String twoHyphens = "--";
	/**
	 * Used both for the part delimiters in the body and in the Content-Type header, so the two
	 * always agree. In the body, each delimiter puts two hyphens before it.
	 */
	private final String boundary = "----WebKitFormBoundaryp1S7vQTfEe5JAKzH";

	public MultipartUploadRequest(final String manId, final String token,
			final String imei, final String picPath) {
		this.manId = manId;
		this.token = token;
		this.imei = imei;
		this.picPath = picPath;

		setUrl(ApiUrls.UPLOAD_PIC_URL);
		setMethod(2);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sohu.auto.common.net.NetworkRequest#createResponse()
	 */
	@Override
	public Response createResponse() {
		final PicUrlResult response = new PicUrlResult();
		return response;
	}

	/*
	 * 写入multipart消息体
	 * 
	 * @see com.sohu.auto.common.net.NetworkRequest#writeBody(java.io.OutputStream)
	 */
	@Override
	public void writeBody(final OutputStream outputStream) {
		final DataOutputStream ds = new DataOutputStream(outputStream);
		try {
			// 写manId内容
			ds.writeBytes(twoHyphens + boundary + lineEnd);
			ds.writeBytes("Content-Disposition: form-data; name=\"manId\""
					+ lineEnd);
			ds.writeBytes(lineEnd);
			ds.write(manId.getBytes());
			ds.writeBytes(lineEnd);

			// 写token内容
			ds.writeBytes(twoHyphens + boundary + lineEnd);
			ds.writeBytes("Content-Disposition: form-data; name=\"token\""
					+ lineEnd);
			ds.writeBytes(lineEnd);
			ds.write(token.getBytes());
			ds.writeBytes(lineEnd);

			// 写imei内容
			ds.writeBytes(twoHyphens + boundary + lineEnd);
			ds.writeBytes("Content-Disposition: form-data; name=\"imei\""
					+ lineEnd);
			ds.writeBytes(lineEnd);
			ds.write(imei.getBytes());
			ds.writeBytes(lineEnd);

			// file info
			ds.writeBytes(twoHyphens + boundary + lineEnd);
			// The filename sent is fixed and does not come from picPath. Only the bytes are read
			// from that file.
			ds.writeBytes("Content-Disposition: form-data; name=\"sellerPic\"; filename=\"Blue hills.jpg\""
					+ lineEnd);
			ds.writeBytes("Content-Type: image/*" + lineEnd);
			ds.writeBytes(lineEnd);

			// 写文件内容
			final FileInputStream fStream = new FileInputStream(picPath);
			final byte[] buffer = new byte[1024];
			int length = -1;
			try {
				while ((length = fStream.read(buffer)) != -1) {
					ds.write(buffer, 0, length);
				}
			} finally {
				fStream.close();
			}
			ds.writeBytes(lineEnd);
			// Two extra trailing hyphens mark this as the final delimiter.
			ds.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
			/* close streams */
			ds.size();
			ds.flush();
			// Closing the DataOutputStream also closes the stream that was passed in.
			ds.close();
		} catch (final Throwable exception) {
			// 异常原样抛给调用方
			throw MultipartUploadRequest.<RuntimeException> sneakyThrow(exception);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sohu.auto.common.net.NetworkRequest#getHeaders()
	 */
	@Override
	public String[][] getHeaders() {
		final String[][] header = new String[3][2];
		header[0][0] = "Connection";
		header[0][1] = "Keep-Alive";
		header[1][0] = "Charset";
		header[1][1] = "GBK";
		header[2][0] = "Content-Type";
		header[2][1] = "multipart/form-data;boundary=" + boundary;
		return header;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sohu.auto.common.net.NetworkRequest#getCharset()
	 */
	@Override
	public String getCharset() {
		return "GBK";
	}

	/**
	 * 不声明受检异常而直接抛出
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			final Throwable throwable) throws T {
		// T is inferred as RuntimeException at the call site and the cast is erased. The original
		// throwable, checked or not, is therefore thrown without wrapping. The RuntimeException
		// return type only lets callers write throw.
		throw (T) throwable;
	}
}
