/* Stand-in for Minecraft 1.16.5, which no registry serves: a text looked up by its key in the loaded language files. */
package net.minecraft.util.text;

public class TranslationTextComponent implements ITextComponent {
	private final String key;

	public TranslationTextComponent(String key) {
		this.key = key;
	}

	@Override
	public String getString() {
		return LanguageMap.translate(key);
	}
}
