/*
 * Caching wrapper around another clustering backend: results are stored per whole zoom level in a
 * five-entry LRU cache guarded by a read-write lock. A request computes or reuses the clusters for
 * its level and then schedules background computation for the two neighbouring levels when they
 * are not cached, so nearby zooms are usually ready. Adding items that change the backend, or
 * clearing it, empties the cache.
 */
package cluster;

import clustering.Cluster;
import clustering.ClusterItem;

import algorithm.ClusterAlgorithm;

import androidx.collection.LruCache;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class CachedClusterAlgorithm<T extends ClusterItem> extends ClusterAlgorithm {
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final LruCache<Integer, Set<? extends Cluster<T>>> cache = new LruCache(5);
    public final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();
    public final ClusterManager<T> delegate;

    public final class DelayedLoadTask implements Runnable {
        public final int zoom;

        public DelayedLoadTask(int zoom) {
            this.zoom = zoom;
        }

        @Override
        public void run() {
            try {
                // Each prefetch first waits a random 500 to 1000 ms; an interrupt only cuts the
                // wait short, and the level is still computed.
                Thread.sleep((long) ((Math.random() * 500.0d) + 500.0d));
            } catch (InterruptedException e) {
            }
            clustersAt(zoom);
        }
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        // Zoom is truncated, so 12.7 reads level 12 and prefetches levels 13 and 11.
        int zoomLevel = (int) zoom;
        Set<? extends Cluster<T>> clustersAt = clustersAt(zoomLevel);
        if (cache.get(zoomLevel + 1) == null) {
            executor.execute(new DelayedLoadTask(zoomLevel + 1));
        }
        if (cache.get(zoomLevel - 1) == null) {
            executor.execute(new DelayedLoadTask(zoomLevel - 1));
        }
        return clustersAt;
    }

    @Override
    public boolean addItems(List t) {
        boolean addItems = this.delegate.addItems(t);
        if (addItems) {
            this.cache.evictAll();
        }
        return addItems;
    }

    @Override
    public int getSize() {
        return this.delegate.getSize();
    }

    @Override
    public void clear() {
        this.delegate.clear();
        this.cache.evictAll();
    }

    public Set<? extends Cluster<T>> clustersAt(int zoom) {
        this.cacheLock.readLock().lock();
        Set<? extends Cluster<T>> set = this.cache.get(zoom);
        this.cacheLock.readLock().unlock();
        if (set == null) {
            this.cacheLock.writeLock().lock();
            // Re-checked because the read lock must be released before the write lock can be
            // taken, and another thread may have filled the entry in between; computing under the
            // write lock means concurrent misses for one level compute it only once.
            set = this.cache.get(zoom);
            if (set == null) {
                set = this.delegate.getClusters(zoom);
                this.cache.put(zoom, set);
            }
            this.cacheLock.writeLock().unlock();
        }
        return set;
    }

    public CachedClusterAlgorithm(DistanceClusterAlgorithm delegate) {
        super(3);
        this.delegate = delegate;
    }
}
