package com.facebook;

/**
 * Stand-in for the Facebook SDK (sign-in is not rebuilt here): a failed request's error.
 */
public class FacebookRequestError
{
}
