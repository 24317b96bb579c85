package com.facebook;

/**
 * Stand-in for the Facebook SDK (sign-in is not rebuilt here): the states a session reports.
 */
public enum SessionState
{
	OPENED, CLOSED, CLOSED_LOGIN_FAILED;

	public boolean isOpened()
	{
		return this == OPENED;
	}

	public boolean isClosed()
	{
		return this != OPENED;
	}
}
