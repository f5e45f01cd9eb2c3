/*
 * Immutable box: the four values are final, set once in the constructor and read only through
 * getters. Rect reuses it unchanged.
 */
package marker;

/**
 * A marker's centre on screen and its size, as MarkerItem's collision checks read them.
 */
public class MarkerBounds {
    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public MarkerBounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
