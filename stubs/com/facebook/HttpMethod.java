package com.facebook;

/**
 * Stand-in for the Facebook SDK (sign-in is not rebuilt here): the request methods.
 */
public enum HttpMethod
{
	GET, POST, DELETE
}
