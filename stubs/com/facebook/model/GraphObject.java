package com.facebook.model;

/**
 * Stand-in for the Facebook SDK (sign-in is not rebuilt here): a graph object's properties.
 */
public interface GraphObject
{
	Object getProperty(String name);
}
