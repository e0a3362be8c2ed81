/*
 * Keeps a static registry of caches, each paired with a predictor that decides whether it handles
 * a request, kept sorted by ascending priority. registerCache takes the write lock, appends and
 * re-sorts, while findCache and clearAll share the read lock. findCache walks the list in order
 * and returns the first cache whose predictor accepts the URL and headers, so lower priority
 * values are consulted first. It returns null when the list is empty or nothing matches.
 */
package app.net.cache;

import anet.channel.util.ALog;

import anetwork.channel.cache.Cache;
import anetwork.channel.cache.CachePrediction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * only one cache used for one request
 */
public class CacheManager {

    /**
     * Sorted by ascending priority after every registerCache call; read under readLock in clearAll
     * and findCache.
     */
    public static List<PrioritizedCache> caches = new ArrayList<>();
    public static final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock.ReadLock readLock = rwLock.readLock();
    public static final ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();

    /**
     * Register cache with priority
     */
    public static void registerCache(Cache cache, CachePrediction predictor, int priority){
        // The lock is taken before the null checks, so the finally block releases it even when an
        // argument is rejected.
        writeLock.lock();
        try{
            if (cache == null){
                throw new IllegalArgumentException("cache is null");
            }
            if (predictor == null){
                throw new IllegalArgumentException("prediction is null");
            }
            caches.add(new PrioritizedCache(cache, predictor, priority));
            // Collections.sort is stable: registering priorities 5, 1, 1 gives order [1 (first), 1
            // (second), 5], so equal priorities keep registration order.
            Collections.sort(caches);
        } finally {
            writeLock.unlock();
        }
    }

    public static void clearAll(){
        ALog.w("anet.CacheManager", "clearAllCache", null);
        // Iterates under the read lock. Failures from individual caches are swallowed so the
        // remaining caches still get cleared.
        readLock.lock();
        try{
            for (PrioritizedCache prioritizedCache : caches) {
                try{
                    prioritizedCache.cache.clear();
                } catch (Exception e){

                }
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Only one cache answers: if caches with priorities 1 and 5 both accept the URL, the priority
     * 1 cache is returned and the other is never asked.
     */
    public static Cache findCache(String url, Map<String,String> headers){
        try{
            readLock.lock();
            for (PrioritizedCache prioritizedCache : caches) {
                if (prioritizedCache.predictor.handleCache(url, headers)){
                    return prioritizedCache.cache;
                }
            }
            return null;
        } finally {
            readLock.unlock();
        }

    }
    /**
     * Uses raw Comparable, so compareTo casts its argument and throws ClassCastException for
     * anything other than a PrioritizedCache.
     */
    public static class PrioritizedCache implements Comparable{
        public final int priority;
        public final Cache cache;
        public final CachePrediction predictor;

        public PrioritizedCache(Cache cache, CachePrediction predictor, int priority){
            this.cache = cache;
            this.predictor = predictor;
            this.priority = priority;
        }

        public int compareByPriority(PrioritizedCache another){
            // Negative when this priority is lower, giving ascending order: priorities 2 and 7
            // yield -5, so 2 sorts first.
            return this.priority - another.priority;
        }

        @Override
        public int compareTo(Object o) {
            return compareByPriority((PrioritizedCache) o);
        }
    }
}
