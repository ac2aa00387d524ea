/*
 * Cluster with a fixed centre and a mutable, insertion-ordered item set that
 * DistanceClusterAlgorithm fills and prunes directly through the public mItems field; the centre
 * is the position given at construction, not derived from the items.
 */
package cluster;

import com.google.android.gms.maps.model.LatLng;

import clustering.Cluster;
import clustering.ClusterItem;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
    public final LatLng mCenter;
    /**
     * A LinkedHashSet keeps add order and ignores duplicate items.
     */
    public final LinkedHashSet<T> mItems = new LinkedHashSet();

    public StaticCluster(LatLng center) {
        this.mCenter = center;
    }

    @Override
    public LatLng getPosition() {
        return this.mCenter;
    }

    @Override
    public int getSize() {
        return this.mItems.size();
    }

    @Override
    public Collection<T> getItems() {
        return this.mItems;
    }

    @Override
    public boolean equals(Object other) {
        boolean z = false;
        if (!(other instanceof StaticCluster)) {
            return false;
        }
        StaticCluster staticCluster = (StaticCluster) other;
        // Two clusters are equal only when both centre and item set match; hashCode sums the same
        // two hashes to stay consistent with this.
        if (staticCluster.mCenter.equals(this.mCenter) && staticCluster.mItems.equals(this.mItems)) {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        return this.mCenter.hashCode() + this.mItems.hashCode();
    }

    @Override
    public String toString() {
        return "StaticCluster{mCenter=" + this.mCenter + ", mItems.size=" + this.mItems.size() + '}';
    }
}
