/*
 * Pairs a name with a value type; as equals and hashCode are not overridden here, keys match only
 * by identity.
 */
package sg.solsavo.mapp.utils.cache;

import java.io.Serializable;

public class CacheKey<T extends Serializable> {

    final String name;
    final Class<T> type;

    public CacheKey(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }
}
