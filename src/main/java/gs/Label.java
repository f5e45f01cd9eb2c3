/*
 * Wraps a Rect as a label that sorts by x and tests collisions with other labels; each test reads
 * positions through xOf and yOf and needs overlap on both axes, with touching edges counting as no
 * overlap.
 */
package gs;

public class Label implements Comparable<Label>{
	
	public Rect rect;
	
	public Label mHitTarget = null;
	public boolean mIsFixed = false;
	
	public Label(Rect r) {
		rect = r;
	}
	
	public Rect getRect() {
		return rect;
	}
	
	public final double xOf (Rect r) {
		return r.getX();
	}
	public final double yOf (Rect r) {
		return r.getY();
	}
	
	/**
	 * Compares x only, so labels with equal x but different y compare as equal.
	 */
	public int compareTo(Label l2) {
		Rect r2 = l2.getRect();
		double rect_lhs = xOf(rect); 
		double rect_rhs = xOf(r2); 
		if (rect_lhs < rect_rhs) return -1;
		if (rect_lhs > rect_rhs) return 1;	
		return 0;
	}
	
	public boolean overlaps(Label l2) {
		Rect r2 = l2.getRect();
		double ax = xOf(rect); 
		double ay = yOf(rect);
		double bx = xOf(r2); 
		double by = yOf(r2);
		// With widths 4 and 6 and centres 3 apart, dx is 3 - 5 = -2.
		double dx = Math.abs(ax - bx) - ((r2.getWidth() + rect.getWidth())/2.0F);
		double dy = Math.abs(ay - by) - ((r2.getHeight() + rect.getHeight())/2.0F);
		return (dx < 0 && dy < 0);
	}
	
	public boolean overlapsWithMargin(Label l2, double margin) {
		Rect r2 = l2.getRect();
		double ax = xOf(rect); 
		double ay = yOf(rect);
		double aw = rect.getWidth();
		double ah = rect.getHeight();
		double bx = xOf(r2); 
		double by = yOf(r2);
		double bw = r2.getWidth();
		double bh = r2.getHeight();
		double dx;
		// The full width of whichever label has the smaller x is subtracted.
		if(ax < bx) {
			dx = Math.abs(ax - bx) - aw;
		} else {
			dx = Math.abs(ax - bx) - bw;
		}
		// Any gap under 2*margin on either axis still counts as a hit.
		dx = dx - 2*margin;
		double dy = Math.abs(ay - by) - ((ah + bh)/2) - 2*margin;
		return (dx < 0 && dy < 0);
	}
	
	public boolean overlapsOrAdjacent(Label l2) {
		Rect r2 = l2.getRect();
		double ax = xOf(rect); 
		double ay = yOf(rect);
		double bx = xOf(r2); 
		double by = yOf(r2);
		double dx = Math.abs(ax - bx) - ((r2.getWidth() + rect.getWidth())/2.0F);
		double dy = Math.abs(ay - by) - ((r2.getHeight() + rect.getHeight())/2.0F);
		if (dx < 0 && dy < 0) {
			return true;
		}
		// also check against the other rect shifted left by this rect's width
		double d = Math.abs(ax - (bx - rect.getWidth())) - ((r2.getWidth() + rect.getWidth())/2.0F);
		// Reuses dy, so the shifted case still needs vertical overlap.
		return d < 0 && dy < 0;
	}
}
