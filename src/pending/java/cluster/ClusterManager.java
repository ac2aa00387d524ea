/*
 * Operations a clustering backend offers: clusters for a zoom level, adding items, a size, and
 * clearing.
 */
package cluster;

import clustering.Cluster;
import clustering.ClusterItem;

import java.util.List;
import java.util.Set;

public interface ClusterManager<T extends ClusterItem> {
    Set<? extends Cluster<T>> getClusters(float zoom);

    boolean addItems(List tList);

    int getSize();

    void clear();
}
