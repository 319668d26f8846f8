/* Stand-in for Forge 36, which no registry serves: the loaded mods. */
package net.minecraftforge.fml;

import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.forgespi.language.ModFileScanData;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ModList {
	private static ModList instance;
	private final Map<String, ModFileInfo> mods;

	public ModList(Map<String, ModFileInfo> mods) {
		this.mods = mods;
		// Each new list replaces what get returns; Forge's own constructor is private.
		instance = this;
	}

	public static ModList get() {
		return instance;
	}

	public boolean isLoaded(String modId) {
		return mods.containsKey(modId);
	}

	public ModFileInfo getModFileById(String modId) {
		return mods.get(modId);
	}

	public List<ModFileScanData> getAllScanData() {
		return mods.values().stream().map(info -> info.getFile().getScanResult()).collect(Collectors.toList());
	}
}
