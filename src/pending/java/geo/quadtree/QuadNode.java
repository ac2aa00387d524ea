/*
 * Point quadtree in which a node is either a leaf holding items in an insertion-ordered set or an
 * internal node with four children split at the midlines of its Bounds. Inserting into an overfull
 * shallow leaf turns it into an internal node and reinserts its items at their own getBounds
 * points. query descends only into nodes whose bounds overlap the area and appends matches to a
 * list the caller supplies.
 */
package geo.quadtree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import va.Bounds;
import wa.GeoPoint;

public final class QuadNode<T extends QuadNode.QuadItem> {
    public final Bounds bounds;
    public final int depth;
    /**
     * Null marks a leaf; the split below sets it, and no code here resets it, at the same moment
     * that items is cleared.
     */
    public ArrayList<QuadNode<T>> children = null;
    /**
     * Created on the first insert into a leaf; as a set it keeps one copy of equal items, and its
     * order drives both reinsertion and query output.
     */
    public LinkedHashSet<T> items;

    public interface QuadItem {
        GeoPoint getBounds();
    }

    public QuadNode(final double minX, final double maxX, final double minY, final double maxY, final int depth) {
        // Arguments run minX, maxX, minY, maxY, the same order Bounds takes, not a min corner
        // followed by a max corner.
        this(new Bounds(minX, maxX, minY, maxY), depth);
    }

    public QuadNode(final Bounds bounds, final int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    public final void insert(final double x, final double y, final T item) {
        ArrayList<QuadNode<T>> arrayList = this.children;
        if (arrayList != null) {
            final Bounds bounds = this.bounds;
            // Child 0 takes y < midY and x < midX, 1 takes y < midY with x >= midX, 2 and 3 do the
            // same for y >= midY; e.g. with midX = midY = 5, the point (5, 2) goes to child 1.
            if (y < bounds.midY) {
                if (x < bounds.midX) {
                    arrayList.get(0).insert(x, y, item);
                } else {
                    arrayList.get(1).insert(x, y, item);
                }
            } else if (x < bounds.midX) {
                arrayList.get(2).insert(x, y, item);
            } else {
                arrayList.get(3).insert(x, y, item);
            }
        } else {
            if (this.items == null) {
                this.items = new LinkedHashSet();
            }
            this.items.add(item);
            Set<T> set = this.items;
            // A leaf holding more than 50 items is split into four quadrants, down to depth 40
            if (set.size() > 50) {
                // At depth 40 or more the leaf keeps every item instead of splitting, so its set
                // can grow past 50.
                if (this.depth >= 40) {
                    return;
                }
                this.children = new ArrayList(4);
                final ArrayList<QuadNode<T>> list = this.children;
                final Bounds bounds2 = this.bounds;
                list.add(new QuadNode<T>(bounds2.minX, bounds2.midX, bounds2.minY, bounds2.midY, this.depth + 1));
                final ArrayList<QuadNode<T>> list2 = this.children;
                final Bounds bounds3 = this.bounds;
                list2.add(new QuadNode<T>(bounds3.midX, bounds3.maxX, bounds3.minY, bounds3.midY, this.depth + 1));
                final ArrayList<QuadNode<T>> list3 = this.children;
                final Bounds bounds4 = this.bounds;
                list3.add(new QuadNode<T>(bounds4.minX, bounds4.midX, bounds4.midY, bounds4.maxY, this.depth + 1));
                final ArrayList<QuadNode<T>> list4 = this.children;
                final Bounds bounds5 = this.bounds;
                list4.add(new QuadNode<T>(bounds5.midX, bounds5.maxX, bounds5.midY, bounds5.maxY, this.depth + 1));
                final Set<T> items = this.items;
                // Clearing items first makes each recursive insert see children and route the item
                // down rather than re-adding it here.
                this.items = null;
                final Iterator<T> iterator = items.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    final T movedItem = iterator.next();
                    final double itemX = movedItem.getBounds().x;
                    final double itemY = movedItem.getBounds().y;

                    // Reinsertion uses each item's getBounds point, not the x and y first passed
                    // in; if all 51 items share one point, one child receives them all and splits
                    // on its 51st, repeating down to depth 40.
                    this.insert(itemX, itemY, movedItem);
                }
            }
        }
    }

    /**
     * Appends to result without clearing it, so matches from several calls accumulate in the
     * caller's list.
     */
    public final void query(final Bounds area, final ArrayList<T> result) {
        // These comparisons are inclusive, so an area that only touches this node's edge still
        // visits it, matching the inclusive item test below.
        if (!(area.minX <= bounds.maxX && bounds.minX <= area.maxX && area.minY <= bounds.maxY && bounds.minY <= area.maxY)) {
            return;
        }
        if (children != null) {
            for (QuadNode<T> child : children) {
                child.query(area, result);
            }
        } else if (items != null) {
            // A node lying wholly inside the area contributes all of its items
            if (bounds.minX >= area.minX && bounds.maxX <= area.maxX && bounds.minY >= area.minY && bounds.maxY <= area.maxY) {
                result.addAll(items);
            } else {
                // Otherwise each point is tested inclusively, e.g. an area with maxX = 10 keeps an
                // item at x = 10.
                for (T item : items) {
                    GeoPoint position = item.getBounds();
                    double itemX = position.x;
                    double itemY = position.y;
                    if (area.minX <= itemX && itemX <= area.maxX && area.minY <= itemY && itemY <= area.maxY) {
                        result.add(item);
                    }
                }
            }
        }
    }
}
