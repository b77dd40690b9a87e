package sg.solsavo.mapp.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's font files from assets/fonts once per process and hands out the same Typeface
 * afterwards.
 */
public class FontCache {

    public enum FontStyle {
        OpenSans_Semibold("fonts/OpenSans_Semibold.ttf");

        final String path;

        FontStyle(String path) {
            this.path = path;
        }
    }

    private static final Map<FontStyle, Typeface> CACHE = new HashMap<>();

    private final AssetManager assets;

    public FontCache(Context context) {
        this.assets = context.getApplicationContext() != null
                ? context.getApplicationContext().getAssets() : context.getAssets();
    }

    /**
     * Falls back to the default typeface when the font file cannot be read.
     */
    public Typeface getTypeface(FontStyle style) {
        synchronized (CACHE) {
            Typeface typeface = CACHE.get(style);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(assets, style.path);
                } catch (RuntimeException e) {
                    typeface = Typeface.DEFAULT;
                }
                CACHE.put(style, typeface);
            }
            return typeface;
        }
    }
}
