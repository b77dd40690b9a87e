/*
 * Loads and saves FeatureFlags in the persistent store, where the key name "configs.ser" is also
 * the file name.
 */
package sg.solsavo.mapp.utils.cache.helpers;

import sg.solsavo.mapp.pojos.FeatureFlags;
import sg.solsavo.mapp.utils.cache.PersistentStore;

public class ConfigStore {

    public static FeatureFlags loadConfigs() {
        FeatureFlags configs = PersistentStore.getInstance().get(PersistentStore.key("configs.ser", FeatureFlags.class));

        if (configs == null) {
            // Defaults are returned but not stored; they are persisted only once saveConfigs is
            // called.
            configs = FeatureFlags.createDefault();
        }

        return configs;
    }

    public static void saveConfigs(FeatureFlags configs) {
        PersistentStore.getInstance().put(PersistentStore.key("configs.ser", FeatureFlags.class), configs);
    }
}
