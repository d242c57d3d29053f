package com.syroto.findinghiddenobjectsfree;

import android.content.Context;

/**
 * The promotion list's rows on screens up to 727 px wide: the phone banners, 320x50 px.
 */
public class AdsAdapterPhone extends AdsAdapterPad
{
    public AdsAdapterPhone(Context context, String[] names)
    {
        super(context, names, 320, 50);
    }
}
