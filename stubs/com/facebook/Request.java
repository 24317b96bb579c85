package com.facebook;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK (sign-in is not rebuilt here): with no Facebook to ask, every
 * request completes with an error and no graph object.
 */
public class Request
{
	public interface Callback
	{
		void onCompleted(Response response);
	}

	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod method, Callback callback)
	{
		this.callback = callback;
	}

	public static void executeBatchAsync(Request... requests)
	{
		for( Request request : requests )
		{
			request.callback.onCompleted(new Response(null, new FacebookRequestError()));
		}
	}
}
