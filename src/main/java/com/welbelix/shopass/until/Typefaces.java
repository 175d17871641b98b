package com.welbelix.shopass.until;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from assets/, each created once and shared.
 */
public class Typefaces {

	private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

	/**
	 * Returns the typeface of the asset file name, or null when it cannot be loaded.
	 */
	public static Typeface get(Context c, String assetPath) {
		synchronized (cache) {
			if (!cache.containsKey(assetPath)) {
				try {
					cache.put(assetPath, Typeface.createFromAsset(c.getAssets(), assetPath));
				} catch (Exception e) {
					Log.e("Typefaces", "Could not get typeface '" + assetPath + "': " + e.getMessage());
					return null;
				}
			}
			return cache.get(assetPath);
		}
	}
}
