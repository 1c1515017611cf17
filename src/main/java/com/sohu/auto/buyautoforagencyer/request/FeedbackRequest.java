/*
 * Sends user feedback with device details to the feedback endpoint and reads the reply as a
 * ContentResult. The constructor stores the text, contact and user name. getParams later builds
 * the form fields from these values, from the build constants, and from the activity's application
 * object when an activity was given.
 */
package com.sohu.auto.buyautoforagencyer.request;

import android.app.Activity;
import android.net.NetworkInfo;
import android.os.Build;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.core.network.CodedResponse;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.response.ContentResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class FeedbackRequest extends CodedResponse
{

    private int type;
    private String content;
    private String contact;
    private String username;
    private Activity activity;

    public FeedbackRequest(Activity activity, String content, String contact, String username)
    {
        // The device id is appended as a query parameter only when getDeviceId returns null;
        // otherwise the bare URL is used.
        if (RequestManager.getInstance().getDeviceId() != null)
        {
            setUrl("http://mobile.carapp.example/column/feedback.at");
        }
        else
        {
            setUrl("http://mobile.carapp.example/column/feedback.at" + "?deviceID=" + RequestManager.getInstance().deviceId);

        }
        // The url field is set to the bare address afterwards, whichever branch ran.
        url = "http://mobile.carapp.example/column/feedback.at";
        this.activity = activity;
        this.content = content;
        this.contact = contact;
        // A null user name becomes an empty string, so the "username" field is sent with a
        // non-null value.
        if (username == null)
        {
            this.username = "";
        }
        else
        {
            this.username = username;
        }
        // type is only ever assigned 0 and is sent as the "type" field.
        type = 0;
    }

    @Override
    public final Response createResponse()
    {
        return new ContentResult();
    }

    @Override
    public final List getParams()
    {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("clientname", "buyAutoForAgencyer"));
        params.add(new BasicNameValuePair("version", "1.9"));
        params.add(new BasicNameValuePair("platform", "android"));
        params.add(new BasicNameValuePair("sysversion", Build.VERSION.RELEASE));
        // Screen size and network type are added only when an activity was passed; the screen
        // value is width, "X", height, for example 720X1280.
        if (activity != null)
        {
            AutoAgencyerApplication ap = (AutoAgencyerApplication) activity.getApplication();
            params.add(new BasicNameValuePair("screen", (new StringBuilder(String.valueOf(ap.screenWidth))).append("X").append(ap.screenHeight).toString()));
            android.net.ConnectivityManager connMgr = ap.getConnectivityManager();
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active connection; then no
            // "network" field is sent, and none is sent for an empty type name either.
            if (info != null)
            {
                String typename = info.getTypeName();
                if (typename != null && !typename.equals(""))
                {
                    params.add(new BasicNameValuePair("network", typename));
                }
            }
        }
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("deviceId", RequestManager.getInstance().deviceId));
        params.add(new BasicNameValuePair("phoneModel", Build.MODEL));
        params.add(new BasicNameValuePair("contact", contact));
        return params;
    }
}
