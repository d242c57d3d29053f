/*
 * Stand-in for the AdMob SDK's banner view: the ad service is not rebuilt here and no ad server
 * can be reached, so a request answers "no ad". A test that sets serveAds gets a plain solid
 * banner 50 dp high instead. Either answer comes later on the main looper, never inside loadAd.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

public class AdView extends View
{
    /** Set only by tests: true makes requests deliver. */
    public static boolean serveAds = false;

    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;
    private boolean hasAd = false;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdSize(AdSize size)
    {
        adSize = size;
    }

    public void setAdUnitId(String id)
    {
        adUnitId = id;
    }

    public void setAdListener(AdListener listener)
    {
        adListener = listener;
    }

    public void loadAd(AdRequest request)
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                if(!serveAds)
                {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                    return;
                }
                hasAd = true;
                setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
                requestLayout();
                // The listener hears of the ad once the banner has its height.
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    public void onGlobalLayout()
                    {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adListener.onAdLoaded();
                    }
                });
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                hasAd ? Math.round(50 * getResources().getDisplayMetrics().density) : 0);
    }
}
