/*
 * A mutable 2D vector of doubles that can be serialized, with exact component equality.
 */
package com.lorvevex.familyphotoframe.data.model.transform;

import java.io.Serializable;

public class Vector2D implements Serializable {
    private static final long serialVersionUID = -1844534518528011982L;
    protected double x;
    protected double y;
    public Vector2D() {
        this(0.0D, 0.0D);
    }

    public Vector2D(double v) {
        this(v, v);
    }

    public Vector2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Vector2D(Vector2D v2) {
        this.x = v2.x;
        this.y = v2.y;
    }

    /**
     * Radians, not normalized, e.g. (0,1).angleTo((1,0)) is π/2; a zero vector counts as angle 0.
     */
    public double angleTo(Vector2D v2) {
        return Math.atan2(this.y, this.x) - Math.atan2(v2.y, v2.x);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public Object clone() {
        return new Vector2D(this.x, this.y);
    }

    /**
     * Changes this vector in place and returns it for chaining, unlike clone, which builds a new
     * one.
     */
    public Vector2D subtract(Vector2D v2) {
        this.x -= v2.getX();
        this.y -= v2.getY();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vector2D)) {
            return false;
        } else {
            Vector2D v = (Vector2D) o;
            return v.x == this.x && v.y == this.y;
        }
    }

    @Override
    public int hashCode() {
        // The truncated sum keeps equal vectors hashing alike, though (1,2) and (2,1) collide.
        return (int) (this.x + this.y);
    }

    @Override
    public String toString() {
        return (new StringBuffer("[Vector2D x:")).append(this.x).append(" y:").append(this.y).append("]").toString();
    }
}
