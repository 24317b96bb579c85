package com.facebook;

import com.facebook.model.GraphObject;

/**
 * Stand-in for the Facebook SDK (sign-in is not rebuilt here): a request's answer.
 */
public class Response
{
	private final GraphObject graphObject;
	private final FacebookRequestError error;

	public Response(GraphObject graphObject, FacebookRequestError error)
	{
		this.graphObject = graphObject;
		this.error = error;
	}

	public GraphObject getGraphObject()
	{
		return graphObject;
	}

	public FacebookRequestError getError()
	{
		return error;
	}
}
