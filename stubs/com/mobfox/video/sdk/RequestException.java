package com.mobfox.video.sdk;

/**
 * Stand-in for the MobFox SDK's failed ad request (ads are not rebuilt here).
 */
public class RequestException extends Exception
{
}
