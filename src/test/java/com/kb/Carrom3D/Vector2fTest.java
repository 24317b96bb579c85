/*
 * Checks Vector2f arithmetic against worked numbers, to within 1e-5.
 */
package com.kb.Carrom3D;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Vector2fTest
{
	static final float EPS = 1e-5f;

	@Test
	public void dotCrossNormalizeRotateShrink()
	{
		Vector2f v = new Vector2f(3, 4);
		// 3·1 + 4·2 = 11.
		assertEquals(11, v.Dot(new Vector2f(1, 2)), EPS);
		assertEquals(1, new Vector2f(1, 0).Cross(new Vector2f(0, 1)), EPS);
		// 3·2 − 4·2 = −2.
		assertEquals(-2, v.Cross(new Vector2f(2, 2)), EPS);
		assertEquals(5, v.Length(), EPS);

		// Normalize runs on a copy, so v stays (3,4) for Shrink.
		Vector2f n = new Vector2f(v).Normalize();
		assertEquals(0.6f, n.x, EPS);
		assertEquals(0.8f, n.y, EPS);
		Vector2f zero = new Vector2f().Normalize();
		assertEquals(0, zero.x, 0);

		Vector2f r = new Vector2f(1, 0).Rotate2D((float) (Math.PI / 2));
		assertEquals(0, r.x, EPS);
		assertEquals(1, r.y, EPS);

		// Shrink(1) takes length 5 to 4: (3,4)·0.8 = (2.4, 3.2).
		v.Shrink(1);
		assertEquals(2.4f, v.x, EPS);
		assertEquals(3.2f, v.y, EPS);
		// −y/length = −4/5.
		assertEquals(-0.8f, new Vector2f(3, 4).UnitNormal().x, EPS);
	}
}
