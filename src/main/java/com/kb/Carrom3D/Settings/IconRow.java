package com.kb.Carrom3D.Settings;

/**
 * A list row with an icon (-1 for none), a text and an optional second line. A row that is not
 * enabled is a disabled list item.
 */
public class IconRow
{
	public int icon;
	public String text;
	public String text02;
	public boolean enabled = true;

	public IconRow(int icon, String text)
	{
		this(icon, text, null);
	}

	public IconRow(int icon, String text, String text02)
	{
		this.icon = icon;
		this.text = text;
		this.text02 = text02;
	}
}
