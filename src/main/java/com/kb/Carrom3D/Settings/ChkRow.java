package com.kb.Carrom3D.Settings;

/**
 * A list row with a checkbox, a text and an optional description (0 for none).
 */
public class ChkRow
{
	public boolean checked;
	public int textRes;
	public int descRes;

	public ChkRow(boolean checked, int textRes)
	{
		this(checked, textRes, 0);
	}

	public ChkRow(boolean checked, int textRes, int descRes)
	{
		this.checked = checked;
		this.textRes = textRes;
		this.descRes = descRes;
	}
}
