package com.syroto.findinghiddenobjectsfree;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric's WebView has no engine behind it to take the frame its parent gives it, so it
 * stays 0x0. The game uses it only as the container of the picture; this lets it take its frame as
 * a device's WebView does.
 */
@Implements(WebView.class)
public class ShadowLaidOutWebView extends ShadowWebView
{
    @RealObject
    WebView webView;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom)
    {
        return Shadow.directlyOn(webView, View.class, "setFrame", ClassParameter.from(int.class, left),
                ClassParameter.from(int.class, top), ClassParameter.from(int.class, right),
                ClassParameter.from(int.class, bottom));
    }
}
