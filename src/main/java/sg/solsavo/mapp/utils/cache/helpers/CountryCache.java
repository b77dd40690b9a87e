/*
 * Stores the country list in the persistent store by wrapping it in a Serializable holder. The
 * loaded flag gates reads on a setCountries call made earlier in the same process.
 */
package sg.solsavo.mapp.utils.cache.helpers;

import java.io.Serializable;
import java.util.List;

import sg.solsavo.mapp.pojos.Country;
import sg.solsavo.mapp.utils.cache.PersistentStore;

public class CountryCache {

    public static List<Country> getCountries() {
        // The flag is only in memory, so a file saved in an earlier run is not read until
        // setCountries runs again.
        if (!loaded) {
            return null;
        }

        CountryListHolder holder = PersistentStore.getInstance().get(PersistentStore.key("ej1JW28s1ha225600wd7w6", CountryListHolder.class));

        return holder.getCountries();
    }

    public static void setCountries(List<Country> countryList) {
        PersistentStore.getInstance().put(PersistentStore.key("ej1JW28s1ha225600wd7w6", CountryListHolder.class), new CountryListHolder(countryList));
        loaded = true;
    }

    /**
     * Exists because CacheKey needs a Serializable type and List does not declare it; the list's
     * elements must be serializable too, or the file write is swallowed.
     */
    private static class CountryListHolder implements Serializable {

        private List<Country> countries;

        CountryListHolder(List<Country> countries) {
            this.countries = countries;
        }

        List<Country> getCountries() {
            return countries;
        }
    }

    /**
     * Set only by setCountries and never reset in this class.
     */
    private static boolean loaded = false;
}
