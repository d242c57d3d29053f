/*
 * Stand-in for the Millennial Media SDK's banner view: the ad service is not rebuilt here and no
 * ad server can be reached, so a request answers "no ad". A test that sets serveAds gets a plain
 * solid banner, sized by the layout params the app gives it. Either answer comes later on the
 * main looper, never inside getAd.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MMAdView extends View implements MMAd
{
    /** Set only by tests: true makes requests deliver. */
    public static boolean serveAds = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apid;
    private MMRequest request;
    private int adWidth;
    private int adHeight;
    private RequestListener listener;

    public MMAdView(Context context)
    {
        super(context);
    }

    public void setApid(String apid)
    {
        this.apid = apid;
    }

    public void setMMRequest(MMRequest request)
    {
        this.request = request;
    }

    /** Banner width in dp. */
    public void setWidth(int width)
    {
        adWidth = width;
    }

    /** Banner height in dp. */
    public void setHeight(int height)
    {
        adHeight = height;
    }

    public void setListener(RequestListener listener)
    {
        this.listener = listener;
    }

    public void getAd()
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                if(serveAds)
                {
                    setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
                    listener.requestCompleted(MMAdView.this);
                }
                else
                {
                    listener.requestFailed(MMAdView.this, new MMException("no ad"));
                }
            }
        });
    }
}
