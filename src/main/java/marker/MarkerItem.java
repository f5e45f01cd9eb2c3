/*
 * Holds a marker's bounds and answers the geometric questions used to aggregate nearby markers:
 * ordering by center X, plain rectangle overlap, overlap with extra spacing, and overlap after a
 * one-width leftward shift. The bounds' X and Y are treated as centers. Each axis test takes the
 * center distance minus the combined half extents, and a negative result on both axes means a
 * collision.
 */
package marker;

//========局部聚合标点========
//点数据对象
public class MarkerItem implements Comparable<MarkerItem> {

    public MarkerItem(MarkerBounds bounds) {
        this.bounds = bounds;
    }

    public MarkerBounds bounds;
    public MarkerItem mHitTarget = null;
    public boolean mIsFixed = false;

    public MarkerBounds getBounds() {
        return this.bounds;
    }

    public final double xOf(MarkerBounds bounds) {
        return bounds.getX();
    }

    public final double yOf(MarkerBounds bounds) {
        return bounds.getY();
    }

    @Override
    public int compareTo(MarkerItem another) {
        MarkerBounds thisB = this.bounds;
        MarkerBounds anotherB = another.getBounds();
        double thisProjection = xOf(thisB);
        double anotherProjection = xOf(anotherB);
        if (thisProjection < anotherProjection) {
            return -1;
        } else if (thisProjection > anotherProjection) {
            return 1;
        } else {
            return 0;
        }
    }

    public boolean overlaps(MarkerItem another) {
        MarkerBounds thisB = this.bounds;
        MarkerBounds anotherB = another.getBounds();

        double thisProjectionX = xOf(thisB); //center X
        double thisProjectionY = yOf(thisB); // center Y
        double anotherProjectionX = xOf(anotherB);
        double anotherProjectionY = yOf(anotherB);

        // Centers 0 and 8 with widths 10 and 6 give 8 - 8 = 0, which is not below zero, so
        // rectangles that only touch edges do not count as overlapping.
        double wOverlap = Math.abs(thisProjectionX - anotherProjectionX) - (anotherB.getWidth() + thisB.getWidth()) / 2.0f; //XY都小于0 -> 重叠
        double hOverlap = Math.abs(thisProjectionY - anotherProjectionY) - (anotherB.getHeight() + thisB.getHeight()) / 2.0f;

        return wOverlap < 0 && hOverlap < 0; // 重叠
    }

    public boolean overlapsWithSpacing(MarkerItem another, double spaceBetweenMarker) {
        MarkerBounds thisB = this.bounds;
        MarkerBounds anotherB = another.getBounds();

        double thisProjectionX = xOf(thisB); //center X
        double thisProjectionY = yOf(thisB); // center Y
        double thisWidth = thisB.getWidth();
        double thisHeight = thisB.getHeight();
        double anotherProjectionX = xOf(anotherB);
        double anotherProjectionY = yOf(anotherB);
        double anotherWidth = anotherB.getWidth();
        double anotherHeight = anotherB.getHeight();


        double wOverlap = 0.0;
        double hOverlap = 0.0;
        //计算有效宽度
        if (thisProjectionX < anotherProjectionX) {
            wOverlap = Math.abs(thisProjectionX - anotherProjectionX) - thisWidth - spaceBetweenMarker * 2;
        } else {
            wOverlap = Math.abs(thisProjectionX - anotherProjectionX) - anotherWidth - spaceBetweenMarker * 2;
        }
        //计算有效高度
        hOverlap = Math.abs(thisProjectionY - anotherProjectionY) - (thisHeight + anotherHeight) / 2.0 - spaceBetweenMarker * 2;

        return (wOverlap < 0 && hOverlap < 0);
    }

    public boolean overlapsOrLeftBlocked(MarkerItem another) {
        MarkerBounds thisB = this.bounds;
        MarkerBounds anotherB = another.getBounds();

        double thisProjectionX = xOf(thisB); //center X
        double thisProjectionY = yOf(thisB); // center Y
        double anotherProjectionX = xOf(anotherB);
        double anotherProjectionY = yOf(anotherB);

        double wOverlap = Math.abs(thisProjectionX - anotherProjectionX) - (anotherB.getWidth() + thisB.getWidth()) / 2.0f; //XY都小于0 -> 重叠
        double hOverlap = Math.abs(thisProjectionY - anotherProjectionY) - (anotherB.getHeight() + thisB.getHeight()) / 2.0f;

        if (wOverlap < 0 && hOverlap < 0) { // 重叠
            return true;
        }

        // 向左偏移一个自身宽度后再判断
        wOverlap = Math.abs(thisProjectionX - (anotherProjectionX + thisB.getWidth())) - (anotherB.getWidth() + thisB.getWidth()) / 2.0f;
        return wOverlap < 0 && hOverlap < 0;
    }

}
