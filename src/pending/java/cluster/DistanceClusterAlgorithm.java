/*
 * Groups map items into clusters by proximity. Each added item is wrapped with its Mercator
 * projection onto the unit square and held both in an insertion-ordered set, which rejects an item
 * equal to one already held, and in a quadtree over that square. getClusters walks the set in
 * order: each unvisited item queries a box around itself, stays alone if nothing else falls
 * inside, or seeds a StaticCluster that gathers its neighbours, taking items from earlier clusters
 * when they are nearer this seed. Access to both structures synchronizes on the quadtree.
 */
package cluster;

import com.google.android.gms.maps.model.LatLng;

import geo.quadtree.QuadNode;

import clustering.Cluster;
import clustering.ClusterItem;

import geometry.Bounds;

import projection.GeoPoint;

import algorithm.ClusterAlgorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DistanceClusterAlgorithm<T extends ClusterItem> extends ClusterAlgorithm {
    public int gridSize = 100;
    /**
     * The tree spans x and y from 0 to 1, the range of projected points.
     */
    public final QuadNode<WrappedItem<T>> quadTree = new QuadNode(new Bounds(0.0d, 1.0d, 0.0d, 1.0d), 0);
    public final LinkedHashSet<WrappedItem> items = new LinkedHashSet();

    public static final class WrappedItem<T extends ClusterItem> implements QuadNode.QuadItem, Cluster<T> {
        public final LatLng position;
        public final GeoPoint point;
        public Set<T> tSet;
        public final T item;

        public WrappedItem(ClusterItem item) {
            this.item = (T) item;
            this.position = item.getPosition();
            // Mercator projection of the position onto the unit square
            double x = (this.position.longitude / 360.0d) + 0.5d;
            // Longitude maps linearly, -180 to 0 and 180 to 1; latitude goes through the Mercator
            // formula, so latitude 0 gives y 0.5 and northern latitudes give y below 0.5.
            double sin = Math.sin(Math.toRadians(this.position.latitude));
            this.point = new GeoPoint(x * 1.0d, ((0.5d * Math.log((1.0d + sin) / (1.0d - sin))) / (-6.283185307179586d) + 0.5d) * 1.0d);
            this.tSet = Collections.singleton(this.item);
        }

        @Override
        public LatLng getPosition() {
            return this.position;
        }

        @Override
        public GeoPoint getBounds() {
            return this.point;
        }

        @Override
        public int getSize() {
            return 1;
        }

        @Override
        public Collection<T> getItems() {
            return this.tSet;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof WrappedItem) {
                return ((WrappedItem) o).item.equals(this.item);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.item.hashCode();
        }

        public WrappedItem() {
            throw null;
        }
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        // Span is gridSize divided by 2 to the whole zoom and by 256: with gridSize 100 and zoom
        // 10.9, zoom truncates to 10 and 100 / 1024 / 256 is about 0.00038 of the unit square,
        // halving at each zoom step.
        double span = (((double) this.gridSize) / Math.pow(2.0d, (double) ((int) zoom))) / 256.0d;
        Set<WrappedItem<T>> visitedItems = new HashSet();
        Set<Cluster<T>> results = new HashSet();
        // distances holds each claimed item's squared distance to the seed of its current cluster,
        // and itemClusters holds that cluster, so a later seed can compare and take items over.
        Map distances = new HashMap();
        Map itemClusters = new HashMap();
        ArrayList<WrappedItem<T>> nearbyItems = new ArrayList();
        // Held for the whole pass so adds and clears cannot change the set or tree mid-walk.
        synchronized (this.quadTree) {
            for (WrappedItem<T> wrappedItem : this.items) {
                if (!visitedItems.contains(wrappedItem)) {
                    double halfSpan = span / 2.0d;
                    double x = wrappedItem.point.x;
                    double y = wrappedItem.point.y;
                    QuadNode quadNode = this.quadTree;
                    Bounds bounds = new Bounds(x - halfSpan, x + halfSpan, y - halfSpan, y + halfSpan);
                    nearbyItems.clear();
                    quadNode.query(bounds, (List) nearbyItems);
                    // The box is centred on the seed, so a single hit is the seed itself; its
                    // recorded distance of 0 means no later seed at another point can claim it.
                    if (nearbyItems.size() == 1) {
                        results.add(wrappedItem);
                        visitedItems.add(wrappedItem);
                        distances.put(wrappedItem, Double.valueOf(0.0d));
                    } else {
                        StaticCluster staticCluster = new StaticCluster(wrappedItem.item.getPosition());
                        results.add(staticCluster);
                        for (WrappedItem candidate : nearbyItems) {
                            Double existingDistance = (Double) distances.get(candidate);
                            double distanceX = (candidate.point.x - wrappedItem.point.x) * (candidate.point.x - wrappedItem.point.x);
                            double distanceY = (candidate.point.y - wrappedItem.point.y) * (candidate.point.y - wrappedItem.point.y);
                            double distance = distanceX + distanceY;
                            if (existingDistance != null) {
                                // Squared distances order candidates like true distances. An item
                                // stays with its earlier cluster only when strictly closer to that
                                // seed; for example an item 4e-8 from its old seed and 1e-8 from
                                // this one leaves the old cluster and joins this one.
                                if (existingDistance < distance) {
                                    continue;
                                } else {
                                    ((StaticCluster) itemClusters.get(candidate)).mItems.remove(candidate.item);
                                }
                            }
                            distances.put(candidate, Double.valueOf(distance));
                            staticCluster.mItems.add(candidate.item);
                            itemClusters.put(candidate, staticCluster);
                        }
                        // Every hit is marked visited, including ones kept by earlier clusters, so
                        // none of them seeds a cluster later in the walk.
                        visitedItems.addAll(nearbyItems);
                    }
                }
            }
        }
        return results;
    }

    public DistanceClusterAlgorithm() {
        super(3);
    }

    @Override
    public boolean addItems(List t) {
        // Returns true if at least one item was new; duplicates are skipped.
        boolean result = false;
        Iterator iterator = t.iterator();
        while (iterator.hasNext()) {
            ClusterItem item = (ClusterItem) iterator.next();
            WrappedItem wrappedItem = new WrappedItem(item);
            synchronized (this.quadTree) {
                if (this.items.add(wrappedItem)) {
                    QuadNode quadNode = this.quadTree;
                    double x = wrappedItem.point.x;
                    double y = wrappedItem.point.y;
                    if (quadNode.bounds.minX <= x && x <= quadNode.bounds.maxX && quadNode.bounds.minY <= y && y <= quadNode.bounds.maxY) {
                        quadNode.insert(x, y, wrappedItem);
                    }
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public int getSize() {
        return this.gridSize;
    }

    @Override
    public void clear() {
        synchronized (this.quadTree) {
            this.items.clear();
            // Dropping the children and emptying the root's own items resets the tree while
            // keeping its bounds.
            this.quadTree.children = null;
            Set quadItems = this.quadTree.items;
            if (quadItems != null) {
                quadItems.clear();
            }
        }
    }
}
