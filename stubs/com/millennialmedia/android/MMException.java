/*
 * Stand-in for the Millennial Media SDK's error (the ad service is not rebuilt here).
 */
package com.millennialmedia.android;

public class MMException extends Exception
{
    public MMException(String message)
    {
        super(message);
    }
}
