/*
 * Stand-in for Minecraft 1.16.5, which no registry serves: the en_us translations of the loaded mods, read from
 * each mod's assets/<modid>/lang/en_us.json.
 */
package net.minecraft.util.text;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LanguageMap {
	private static final Map<String, String> translations = new HashMap<>();

	public static void load(Iterable<String> modIds) {
		translations.clear();
		for (String modId : modIds) {
			InputStream in = LanguageMap.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json");
			if (in != null)
				translations.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
						new TypeToken<Map<String, String>>() {
						}.getType()));
		}
	}

	/** An unknown key reads as itself. */
	public static String translate(String key) {
		return translations.getOrDefault(key, key);
	}
}
