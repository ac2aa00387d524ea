/*
 * Pass-through wrapper that forwards each of its four operations unchanged to a delegate, which
 * the constructor receives as a CachedClusterAlgorithm. The public, non-final delegate field lets
 * another backend be swapped in later.
 */
package cluster;

import clustering.Cluster;
import clustering.ClusterItem;

import algorithm.ClusterAlgorithm;

import java.util.List;
import java.util.Set;

public final class DelegatingClusterAlgorithm<T extends ClusterItem> extends ClusterAlgorithm {
    public ClusterManager<T> delegate;

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        return this.delegate.getClusters(zoom);
    }

    @Override
    public boolean addItems(List t) {
        return this.delegate.addItems(t);
    }

    @Override
    public int getSize() {
        return this.delegate.getSize();
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    public DelegatingClusterAlgorithm(CachedClusterAlgorithm delegate) {
        super(3);
        this.delegate = delegate;
    }
}
