/*
 * Mutable 2D float vector. Most operations come in three forms: one returns a new vector, one
 * writes into a caller-supplied out vector and returns it, and an InPlace form changes this
 * vector. The out and InPlace forms let callers reuse objects. Exact lengths go through
 * Utils.sqrtf, while the Fast variants use the InvSqrt approximation.
 */
package com.kb.Carrom3D;

public class Vector2f {
	public float x = 0;
	public float y = 0;

	public Vector2f() {
		x = y = 0;
	}

	public Vector2f(final Vector2f src) {
		x = src.x;
		y = src.y;
	}

	public Vector2f(final float x_, final float y_) {
		x = x_;
		y = y_;
	}

	public void Clear() {
		x = y = 0;
	}

	public Vector2f Clone() {
		return new Vector2f(x, y);
	}

	public void CopyOf(final Vector2f src) {
		x = src.x;
		y = src.y;
	}

	public float Dot(final Vector2f v) {
		return (x * v.x) + (y * v.y);
	}

	// return Z component of the cross product
	public float Cross(final Vector2f v) {
		// Positive when v lies counterclockwise from this vector, negative when clockwise, and
		// zero when parallel. For example, (1,0) crossed with (0,1) gives 1.
		return (x * v.y) - (y * v.x);
	}

	public Vector2f sub(final Vector2f src) {
		return new Vector2f(x - src.x, y - src.y);
	}

	public Vector2f sub(final Vector2f src, final Vector2f out) {
		out.x = x - src.x;
		out.y = y - src.y;
		return out;
	}

	public Vector2f add(final Vector2f src) {
		return new Vector2f(x + src.x, y + src.y);
	}

	public Vector2f add(final Vector2f src, final Vector2f out) {
		out.x = x + src.x;
		out.y = y + src.y;
		return out;
	}

	public Vector2f mul(final float f) {
		return new Vector2f(x * f, y * f);
	}

	public Vector2f mul(final float f, final Vector2f out) {
		out.x = x * f;
		out.y = y * f;
		return out;
	}

	public Vector2f div(final float f) {
		return new Vector2f(x / f, y / f);
	}

	public Vector2f div(final float f, final Vector2f out) {
		out.x = x / f;
		out.y = y / f;
		return out;
	}

	public void subInPlace(final Vector2f src) {
		x -= src.x;
		y -= src.y;
	}

	public void addInPlace(final Vector2f src) {
		x += src.x;
		y += src.y;
	}

	public void mulInPlace(final float f) {
		x *= f;
		y *= f;
	}

	public void divInPlace(final float f) {
		x /= f;
		y /= f;
	}

	// util vector functions

	public boolean Equals(final Vector2f src) {
		// Compares exact float values, with no tolerance.
		return x == src.x && y == src.y;
	}

	/**
	 * Scales to unit length in place and returns this for chaining. A zero vector is left
	 * unchanged.
	 */
	public Vector2f Normalize() {
		float len = (x * x) + (y * y);

		if (len > 0) {
			len = 1 / Utils.sqrtf(len);
			x *= len;
			y *= len;
		}

		return this;
	}

	public void FastNormalize() {
		// Uses InvSqrt, so the resulting length is only close to 1.
		final float len = InvSqrt((x * x) + (y * y));

		x *= len;
		y *= len;
	}

	public float Length2() {
		return (x * x) + (y * y);
	}

	public float Length() {
		return Utils.sqrtf((x * x) + (y * y));
	}

	public boolean IsZeroVector() {
		return Length2() == 0;
	}

	// unit normal of a vector
	public Vector2f UnitNormal() {
		// Returns the vector turned a quarter turn counterclockwise, (-y, x), then scaled to
		// length 1. For example, (0,2) gives (-1,0).
		float len = Utils.sqrtf((x * x) + (y * y));
		Vector2f result;

		if (len > 0) {
			len = 1 / len;
			result = new Vector2f(-y * len, x * len);
		} else {
			result = new Vector2f();
		}
		return result;
	}

	// unit normal of a vector
	public void UnitNormal(Vector2f outVec) {
		float len = Utils.sqrtf((x * x) + (y * y));

		// For a zero vector, outVec keeps its old value, whereas UnitVector(outVec) zeroes it.
		if (len > 0) {
			len = 1 / len;
			outVec.x = -y * len;
			outVec.y = x * len;
		}
	}

	public Vector2f FastUnitNormal() {
		final float len = InvSqrt((x * x) + (y * y));
		return new Vector2f(-y * len, x * len);
	}

	// normalize a vector to unit length
	public Vector2f UnitVector() {
		final float len = Utils.sqrtf((x * x) + (y * y));

		return len > 0 ? new Vector2f(x / len, y / len) : new Vector2f();
	}

	// normalize a vector to unit length
	public Vector2f UnitVector(Vector2f outVec) {
		final float len = Utils.sqrtf((x * x) + (y * y));

		if (len > 0) {
			outVec.x = x / len;
			outVec.y = y / len;
		} else {
			outVec.SetZeroVector();
		}
		return outVec;
	}

	// normalize a vector to unit length
	public Vector2f FastUnitVector() {
		final float len = InvSqrt((x * x) + (y * y));
		return new Vector2f(x * len, y * len);
	}

	public void SetZeroVector() {
		x = y = 0;
	}

	/**
	 * Applies the rotation matrix, counterclockwise for positive ang, and returns a new vector
	 * without changing this one.
	 */
	public Vector2f Rotate2D(final float ang) {
		final float sa = Utils.sinf(ang);
		final float ca = Utils.cosf(ang);

		final float xrot = (x * ca) - (y * sa);
		final float yrot = (x * sa) + (y * ca);

		return new Vector2f(xrot, yrot);
	}

	public Vector2f Rotate2DInPlace(final float ang) {
		final float sa = Utils.sinf(ang);
		final float ca = Utils.cosf(ang);

		final float xrot = (x * ca) - (y * sa);
		final float yrot = (x * sa) + (y * ca);

		x = xrot;
		y = yrot;

		return this;
	}

	public Vector2f Translate2DInPlace(final float x1, final float y1) {
		x += x1;
		y += y1;
		return this;
	}

	/**
	 * Shortens the vector by the absolute amount factor. Example: (3,4) with factor 1 gives scalar
	 * 0.2 and (2.4,3.2), of length 4. If factor exceeds the length, the direction reverses.
	 */
	public void Shrink(final float factor) {
		final float scalar = factor / (Utils.sqrtf((x * x) + (y * y)));
		x -= x * scalar;
		y -= y * scalar;
	}

	/**
	 * Same as Shrink(factor), but with a length the caller has already computed, which saves the
	 * square root.
	 */
	public void Shrink(final float factor, final float len) {
		final float scalar = factor / len;
		x -= x * scalar;
		y -= y * scalar;
	}

	// WARNING: only use if you don't need too much accuracy
	public void FastShrink(final float factor) {
		final float scalar = InvSqrt((x * x) + (y * y));
		x -= x * factor * scalar;
		y -= y * factor * scalar;
	}

	/**
	 * Approximates 1/sqrt(x): a first guess taken from the float's bits, then one Newton step
	 * y(1.5 - x/2·y²).
	 */
	private float InvSqrt(final float x) {
		final float xhalf = 0.5f * x;
		int i = Float.floatToIntBits(x);
		i = 0x5f3759df - (i >> 1);
		final float y = Float.intBitsToFloat(i);
		return y * (1.5f - (xhalf * y * y));
	}
}
