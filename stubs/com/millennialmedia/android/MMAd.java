/*
 * Stand-in for the Millennial Media SDK's ad type (the ad service is not rebuilt here).
 */
package com.millennialmedia.android;

public interface MMAd
{
}
