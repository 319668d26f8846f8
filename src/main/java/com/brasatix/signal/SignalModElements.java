/*
 * Finds the mod's elements by annotation scan, orders them and collects what they contribute. The
 * constructor fills the static sound map and constructs every class tagged with ModElement.Tag
 * whose direct superclass is ModElement. It then sorts them by sortid and calls initElements on
 * each, where elements add item suppliers. Element constructors call addNetworkMessage, which
 * hands out ids in call order, so ids follow construction order rather than sortid.
 */
package com.brasatix.signal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.item.Item;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.forgespi.language.ModFileScanData;

public class SignalModElements {
	public final List<ModElement> elements = new ArrayList<>();
	public final List<Supplier<Item>> items = new ArrayList<>();
	/**
	 * Static, so each constructor call puts the same five keys again, replacing the earlier
	 * entries.
	 */
	public static Map<ResourceLocation, net.minecraft.util.SoundEvent> sounds = new HashMap<>();

	public SignalModElements() {
		sounds.put(new ResourceLocation("signal", "emergency"), new net.minecraft.util.SoundEvent(new ResourceLocation("signal", "emergency")));
		sounds.put(new ResourceLocation("signal", "alert"), new net.minecraft.util.SoundEvent(new ResourceLocation("signal", "alert")));
		sounds.put(new ResourceLocation("signal", "default"), new net.minecraft.util.SoundEvent(new ResourceLocation("signal", "default")));
		sounds.put(new ResourceLocation("signal", "devicebound"), new net.minecraft.util.SoundEvent(new ResourceLocation("signal", "devicebound")));
		sounds.put(new ResourceLocation("signal", "unbound"), new net.minecraft.util.SoundEvent(new ResourceLocation("signal", "unbound")));
		try {
			ModFileScanData modFileInfo = ModList.get().getModFileById("signal").getFile().getScanResult();
			Set<ModFileScanData.AnnotationData> annotations = modFileInfo.getAnnotations();
			for (ModFileScanData.AnnotationData annotationData : annotations) {
				// Annotation data gives type names, so the match is by class name.
				if (annotationData.getAnnotationType().getClassName().equals(ModElement.Tag.class.getName())) {
					Class<?> clazz = Class.forName(annotationData.getClassType().getClassName());
					// Only direct subclasses qualify, and getConstructor finds only a public
					// constructor taking SignalModElements.
					if (clazz.getSuperclass() == SignalModElements.ModElement.class)
						elements.add((SignalModElements.ModElement) clazz.getConstructor(this.getClass()).newInstance(this));
				}
			}
		} catch (Exception e) {
			// The try wraps the whole loop, so one failing class stops the scan and later tagged
			// classes are not added.
			e.printStackTrace();
		}
		// Ascending sortid; the sort is stable, so equal ids keep scan order.
		Collections.sort(elements);
		elements.forEach(SignalModElements.ModElement::initElements);
		MinecraftForge.EVENT_BUS.register(new SignalModVariables(this));
	}

	public void registerSounds(RegistryEvent.Register<net.minecraft.util.SoundEvent> event) {
		for (Map.Entry<ResourceLocation, net.minecraft.util.SoundEvent> sound : sounds.entrySet())
			event.getRegistry().register(sound.getValue().setRegistryName(sound.getKey()));
	}

	/**
	 * Next free id: the first message gets 0, the second 1, and so on.
	 */
	private int messageID = 0;

	public <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, PacketBuffer> encoder, Function<PacketBuffer, T> decoder,
			BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		SignalMod.PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	public List<ModElement> getElements() {
		return elements;
	}

	public List<Supplier<Item>> getItems() {
		return items;
	}

	public static class ModElement implements Comparable<ModElement> {
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		protected final SignalModElements elements;
		protected final int sortid;

		public ModElement(SignalModElements elements, int sortid) {
			this.elements = elements;
			this.sortid = sortid;
		}

		/**
		 * Runs once per element after sorting, before any registry event.
		 */
		public void initElements() {
		}

		public void init(FMLCommonSetupEvent event) {
		}

		public void serverLoad(FMLServerStartingEvent event) {
		}

		@OnlyIn(Dist.CLIENT)
		public void clientLoad(FMLClientSetupEvent event) {
		}

		@Override
		public int compareTo(ModElement other) {
			// Ascending by sortid: 51 against 54 gives -3, so CommunicatorItem sorts before
			// BindManagerGui.
			return this.sortid - other.sortid;
		}
	}
}
