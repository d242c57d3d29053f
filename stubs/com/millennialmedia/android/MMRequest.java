/*
 * Stand-in for the Millennial Media SDK's request (the ad service is not rebuilt here): a request
 * with no targeting, which is all the app makes.
 */
package com.millennialmedia.android;

public class MMRequest
{
}
