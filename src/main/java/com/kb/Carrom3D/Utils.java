package com.kb.Carrom3D;

/**
 * Float versions of the math functions.
 */
public class Utils
{
	public static float sqrtf(float f) { return (float) Math.sqrt(f); }
	public static float sinf(float f) { return (float) Math.sin(f); }
	public static float cosf(float f) { return (float) Math.cos(f); }
}
