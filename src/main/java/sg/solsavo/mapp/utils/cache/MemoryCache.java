/*
 * In-memory LRU map; each entry counts as one, so 8 × 1024 × 1024 = 8,388,608 entries fit.
 */
package sg.solsavo.mapp.utils.cache;

import android.util.LruCache;

public class MemoryCache extends LruCache<CacheKey<?>, Object> {
    public MemoryCache() {
        super(8 * 1024 * 1024);
    }
}
