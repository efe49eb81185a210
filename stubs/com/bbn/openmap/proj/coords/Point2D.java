// Stand-in for OpenMap's Point2D (com.bbn.openmap.proj.coords), because no registry serves OpenMap.
package com.bbn.openmap.proj.coords;

/**
 * A point as x (longitude) and y (latitude).
 */
public abstract class Point2D {

    public abstract double getX();

    public abstract double getY();

    public static class Double extends Point2D {
        private final double x, y;

        public Double(double x, double y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public double getX() {
            return x;
        }

        @Override
        public double getY() {
            return y;
        }
    }
}
