/*
 * Collects a response body into memory as bytes instead of parsing text. The network layer calls
 * parse with the open stream, which is drained into the buffer while progress is reported through
 * the callback. getResponseBytes then returns a copy of what was read, and the text parse and
 * getText return null.
 */
package com.sohu.auto.buyautoforagencyer.response;

import com.sohu.auto.core.network.ErrorCallback;
import com.sohu.auto.core.network.RequestInfo;
import com.sohu.auto.core.network.ErrorResponse;
import com.sohu.auto.core.network.NetworkRequest;
import com.sohu.auto.core.network.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ByteArrayResponse
    implements Response
{
    private InputStream inputStream;
    private ByteArrayOutputStream buffer;

    @Override
    public final int getType()
    {
        return 0;
    }

    @Override
    public final ErrorResponse parse(RequestInfo reqInfo, NetworkRequest request, InputStream inputStream, int contentLength, ErrorCallback errorCallback)
        throws IOException
    {
        this.inputStream = inputStream;
        // The declared length is stored on the request and also sets the buffer's starting
        // capacity; the ByteArrayOutputStream constructor throws on a negative value.
        request.contentLength = contentLength;
        synchronized (this)
        {
            buffer = new ByteArrayOutputStream(contentLength);
            int singleByte = 0;
            int totalBytesRead = 0;
            // read byte by byte, reporting progress every 100 bytes
            while (true)
            {
                singleByte = inputStream.read();
                if (singleByte != -1)
                {
                    buffer.write(singleByte);
                    totalBytesRead++;
                    // The counter restarts every 100 bytes, so a 250-byte body reports 100, then
                    // 100, and then 50 after the loop.
                    if (totalBytesRead == 100)
                    {
                        totalBytesRead = 0;
                        if (errorCallback != null)
                        {
                            errorCallback.onProgress(request, reqInfo, 100);
                        }
                    }
                }
                else
                {
                    break;
                }
            }

            // Reports the leftover count below 100, so the reported amounts add up to the full
            // body length.
            if (totalBytesRead != 0)
            {
                if (errorCallback != null)
                {
                    errorCallback.onProgress(request, reqInfo, totalBytesRead);
                }
            }
        }
        // Always returns null; read errors surface only as the IOException thrown from read.
        return null;
    }

    @Override
    public final ErrorResponse parse(String dataText, int statusCode)
    {
        return null;
    }

    @Override
    public final String getText()
    {
        return null;
    }

    public final byte[] getResponseBytes()
    {
        // buffer is created only by parse, so calling this before parse throws.
        if (buffer == null)
        {
            throw new IllegalStateException("you can\'t call this method until getting response!");
        }
        else
        {
            return buffer.toByteArray();
        }
    }

    public ByteArrayResponse()
    {
        inputStream = null;
    }
}
