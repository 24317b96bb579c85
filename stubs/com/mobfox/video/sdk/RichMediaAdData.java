package com.mobfox.video.sdk;

/**
 * Stand-in for the MobFox SDK's ad data (ads are not rebuilt here).
 */
public class RichMediaAdData
{
}
