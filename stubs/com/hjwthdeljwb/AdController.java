/*
 * Stand-in for the LeadBolt SDK's banner controller: the ad service is not rebuilt here and no ad
 * server can be reached, so a request answers "no ad". A test that sets serveAds makes it report
 * a loaded banner instead. The answer comes later on the main looper, never inside loadAd, and
 * not at all once the ad is destroyed.
 */
package com.hjwthdeljwb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdController
{
    /** Set only by tests: true makes requests deliver. */
    public static boolean serveAds = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String sectionId;
    private final AdListener listener;

    public AdController(Context context, String sectionId, AdListener listener)
    {
        this.sectionId = sectionId;
        this.listener = listener;
    }

    public void loadAd()
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                if(serveAds)
                {
                    listener.onAdLoaded();
                }
                else
                {
                    listener.onAdFailed();
                }
            }
        });
    }

    public void destroyAd()
    {
        handler.removeCallbacksAndMessages(null);
    }
}
