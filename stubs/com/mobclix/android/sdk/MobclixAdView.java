/*
 * Stand-in for the Mobclix (Axonix) SDK's banner view: the ad service is not rebuilt here and no
 * ad server can be reached, so a request answers "no ad". A test that sets serveAds gets a plain
 * solid banner 50 dp high instead. Either answer comes later on the main looper, never inside
 * getAd, and not at all once the view is destroyed.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class MobclixAdView extends View
{
    /** Set only by tests: true makes requests deliver. */
    public static boolean serveAds = false;

    private static final int ERROR_NO_AD = -503;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();
    private boolean hasAd = false;

    private final Runnable answer = new Runnable()
    {
        public void run()
        {
            if(!serveAds)
            {
                for(MobclixAdViewListener listener : listeners)
                {
                    listener.onFailedLoad(MobclixAdView.this, ERROR_NO_AD);
                }
                return;
            }
            hasAd = true;
            setBackgroundColor(Color.rgb(0xEF, 0x6C, 0x00));
            requestLayout();
            // The listeners hear of the ad once the banner has its height.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                public void onGlobalLayout()
                {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for(MobclixAdViewListener listener : listeners)
                    {
                        listener.onSuccessfulLoad(MobclixAdView.this);
                    }
                }
            });
        }
    };

    public MobclixAdView(Context context)
    {
        super(context);
    }

    public void addMobclixAdViewListener(MobclixAdViewListener listener)
    {
        listeners.add(listener);
    }

    public void getAd()
    {
        handler.post(answer);
    }

    public void destroy()
    {
        handler.removeCallbacks(answer);
        listeners.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                hasAd ? Math.round(50 * getResources().getDisplayMetrics().density) : 0);
    }
}
