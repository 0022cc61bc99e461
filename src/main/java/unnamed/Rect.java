package unnamed;

/**
 * Represents a rectangle formed by x, y, width and height. It provides methods
 * for testing whether a particular point is in the rectangle, or whether
 * another rectangle intersects this rectangle.
 */
public final class Rect {

    /**
     * Edges are inclusive in both tests.
     */
    private float x, y, width, height;

    /**
     * Builds a rectangle shape given position, width and height attributes.
     * @param x top-left coordinate X
     * @param y top-left coordinate Y
     * @param width rectangle width
     * @param height rectangle height
     */
    public Rect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Determines whether a given (x,y) point is contained within this
     * rectangle bounds.
     * @param x X coordinate to test against this rectangle bounds
     * @param y Y coordinate to test against this rectangle bounds
     * @return true if point is inside the rectangle, otherwise false
     */
    public final boolean contains(float x, float y) {
        // A rectangle at x 0 with width 10 contains x 10.
        if ((x >= this.x && x <= this.x + this.width)
                && (y >= this.y && y <= this.y + this.height)) {
            return true;
        }
        return false;
    }

    /**
     * Determines whether another rectangle intersects with this rectangle.
     * @param r2 Rectangle to test against this bounds
     * @return true if rectangle r2 intersects with this
     */
    public final boolean intersects(Rect r2) {
        // Rectangles that only share an edge still count as intersecting.
        if ((this.x <= r2.x + r2.width && r2.x <= this.x + this.width)
                && (this.y <= r2.y + r2.height && r2.y <= this.y + this.height)) {
            return true;
        }
        return false;
    }
}
