/*
 * Stand-in for Minecraft 1.16.5 and Forge 36, which no registry serves: the host. It loads the mod as FML does (the
 * annotation scan, the construction of the @Mod class, the registry events, common and client setup), starts a
 * single-player game (a server with three worlds and one client), logs in the player "Dev" holding a communicator
 * and carries out the player's actions, one typed line each, then ticks once. Everything it shows is printed.
 */
package net.minecraft.client.main;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.LanguageMap;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.registries.ForgeRegistries;
import org.objectweb.asm.Type;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Game {
	private static final List<String> log = new ArrayList<>();
	/** A block of another mod: its tile data has signalbindable = 1, and using it prints that it was activated. */
	private static final Block DEVICE = new Block() {
		@Override
		public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
			print("[device] activated at " + pos + " in " + world.func_234923_W_().getLocation() + " by " + player.func_145748_c_().getString());
			return ActionResultType.SUCCESS;
		}
	};
	public final MinecraftServer server = new MinecraftServer();
	public final Minecraft client;

	private Game(Minecraft client) {
		this.client = client;
	}

	public static void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	/** Everything printed since the last boot. */
	public static List<String> log() {
		return log;
	}

	/** Loads the mod, with the other mods named here in the mod list, and starts the game; the player is logged in. */
	public static Game boot(String... otherMods) {
		log.clear();
		((EventBus) MinecraftForge.EVENT_BUS).reset();
		ForgeRegistries.ITEMS.clear();
		ForgeRegistries.SOUND_EVENTS.clear();
		ForgeRegistries.CONTAINERS.clear();
		ScreenManager.reset();
		try {
			URL modsToml = Game.class.getResource("/META-INF/mods.toml");
			String modId;
			try (InputStream in = modsToml.openStream()) {
				Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				matcher.find();
				modId = matcher.group(1);
			}
			Path root = Paths.get(modsToml.toURI()).getParent().getParent();
			Map<String, ModFileInfo> mods = new LinkedHashMap<>();
			mods.put(modId, new ModFileInfo(new ModFile(root)));
			for (String other : otherMods)
				mods.put(other, new ModFileInfo(new ModFile(null)));
			new ModList(mods);
			LanguageMap.load(mods.keySet());
			EventBus modBus = new EventBus();
			new FMLJavaModLoadingContext(modBus);
			Game game = new Game(new Minecraft());
			for (ModFileScanData.AnnotationData annotation : ModList.get().getModFileById(modId).getFile().getScanResult().getAnnotations())
				if (annotation.getAnnotationType().equals(Type.getType(Mod.class)) && modId.equals(annotation.getAnnotationData().get("value")))
					Class.forName(annotation.getClassType().getClassName()).getConstructor().newInstance();
			// Only items, sounds and container types get a registry event; Forge also fires one
			// for blocks, ahead of items, and for its other registries.
			modBus.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
			modBus.post(new RegistryEvent.Register<>(SoundEvent.class, ForgeRegistries.SOUND_EVENTS));
			modBus.post(new RegistryEvent.Register<>(containerClass(), ForgeRegistries.CONTAINERS));
			modBus.post(new FMLCommonSetupEvent());
			modBus.post(new FMLClientSetupEvent());
			MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(game.server.getDispatcher()));
			MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent());
			ServerPlayerEntity player = new ServerPlayerEntity(game.server.getWorld("overworld"), "Dev");
			player.func_70107_b(0, 64, 0);
			player.func_184611_a(Hand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(modId, "communicator")), 1));
			game.login(player);
			game.tick();
			return game;
		} catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<ContainerType<?>> containerClass() {
		return (Class<ContainerType<?>>) (Class<?>) ContainerType.class;
	}

	/** The console player on the server. */
	public ServerPlayerEntity player() {
		return client.serverPlayer;
	}

	private void login(ServerPlayerEntity player) {
		add(player);
		player.client = client;
		client.spawn(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	private void add(ServerPlayerEntity player) {
		player.field_70170_p.func_217369_A().add(player);
		server.func_184103_al().func_181057_v().add(player);
	}

	private void remove(ServerPlayerEntity player) {
		player.field_70170_p.func_217369_A().remove(player);
		server.func_184103_al().func_181057_v().remove(player);
		player.client = null;
	}

	/** One tick: the server's, then the client's. */
	public void tick() {
		server.tick();
		client.tick();
	}

	/** Carries out one typed action, then ticks once. */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].startsWith("/"))
				command(line.trim().substring(1));
			else if (words[0].equals("use"))
				use();
			else if (words[0].equals("useon"))
				useOn(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
			else if (words[0].equals("sneak"))
				sneak();
			else if (words[0].equals("press"))
				press(Integer.parseInt(words[1]));
			else if (words[0].equals("esc"))
				screen().func_231046_a_(256, 0, 0);
			else if (words[0].equals("screen"))
				screen().func_230430_a_(new MatrixStack(), 0, 0, 0);
			else if (words[0].equals("tick"))
				for (int i = Integer.parseInt(words[1]); i > 0; i--)
					tick();
			else if (words[0].equals("tp"))
				tp(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), words.length > 4 ? words[4] : null);
			else if (words[0].equals("join"))
				join(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), words.length > 5 ? words[5] : "overworld");
			else if (words[0].equals("device"))
				device(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
			else if (words[0].equals("die"))
				die();
			else if (words[0].equals("relog"))
				relog();
			else
				print("[console] unknown action: " + line);
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException | IllegalStateException e) {
			print("[console] cannot do \"" + line + "\": " + e.getMessage());
		}
		tick();
	}

	private void command(String command) {
		server.enqueue(() -> {
			try {
				server.getDispatcher().execute(command, new CommandSource(player()));
			} catch (CommandSyntaxException e) {
				print("[command] " + e.getMessage());
			}
		});
	}

	/** Right-click with the held item: first on the client, then, through a packet, on the server. */
	private void use() {
		useItem(client.field_71439_g);
		server.enqueue(() -> useItem(player()));
	}

	/**
	 * Only the main hand is tried; Minecraft goes on to the off hand when the main hand's use
	 * passes.
	 */
	private static void useItem(PlayerEntity player) {
		ItemStack stack = player.func_184614_ca();
		if (!stack.func_190926_b())
			stack.func_77973_b().func_77659_a(player.field_70170_p, player, Hand.MAIN_HAND);
	}

	/** Right-click on a block: on each side the item's onItemUseFirst, then the block unless sneaking, then the item. */
	private void useOn(BlockPos pos) {
		useItemOn(client.field_71439_g, pos);
		server.enqueue(() -> useItemOn(player(), pos));
	}

	private static void useItemOn(PlayerEntity player, BlockPos pos) {
		ItemStack stack = player.func_184614_ca();
		if (!stack.func_190926_b() && stack.func_77973_b().onItemUseFirst(stack, new ItemUseContext(player, Hand.MAIN_HAND, pos)) != ActionResultType.PASS)
			return;
		BlockState state = player.field_70170_p.func_180495_p(pos);
		// The hit always lies at the centre of the top face, facing up, where Minecraft passes the
		// point and face that were actually clicked.
		if ((!player.func_225608_bj_() || stack.func_190926_b()) && state.func_177230_c().func_225533_a_(state, player.field_70170_p, pos, player, Hand.MAIN_HAND,
				BlockRayTraceResult.func_216352_a(new Vector3d(pos.func_177958_n() + 0.5, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5), Direction.UP, pos)) != ActionResultType.PASS)
			return;
		// Falls straight through to the item's right-click; Minecraft first gives the item its
		// onItemUse on the block and right-clicks only when that passes too.
		useItem(player);
	}

	private void sneak() {
		boolean sneaking = !client.field_71439_g.func_225608_bj_();
		client.field_71439_g.setSneaking(sneaking);
		server.enqueue(() -> player().setSneaking(sneaking));
		print("[sneak] " + (sneaking ? "on" : "off"));
	}

	private Screen screen() {
		if (client.field_71462_r == null)
			throw new IllegalStateException("no screen is open");
		return client.field_71462_r;
	}

	private void press(int button) {
		if (button >= screen().getButtons().size())
			throw new IllegalStateException("the screen has no button " + button);
		((Button) screen().getButtons().get(button)).func_230930_b_();
	}

	/** Moves the player, to another dimension if one is named: overworld, the_nether or the_end. */
	private void tp(double x, double y, double z, String dimension) {
		ServerPlayerEntity player = player();
		World to = dimension == null ? player.field_70170_p : server.getWorld(dimension);
		if (to == null)
			throw new IllegalStateException("no dimension " + dimension);
		player.func_70107_b(x, y, z);
		// No EntityTravelToDimensionEvent is posted before the move, so unlike Forge no listener
		// can cancel the change of dimension.
		if (to != player.field_70170_p) {
			player.field_70170_p.func_217369_A().remove(player);
			player.field_70170_p = to;
			to.func_217369_A().add(player);
			client.spawn(player);
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
		}
		print("[tp] Dev to " + x + ", " + y + ", " + z + " in " + to.func_234923_W_().getLocation());
	}

	/** Logs in another player, who has no client. */
	public ServerPlayerEntity join(String name, double x, double y, double z, String dimension) {
		World world = server.getWorld(dimension);
		if (world == null)
			throw new IllegalStateException("no dimension " + dimension);
		ServerPlayerEntity player = new ServerPlayerEntity(world, name);
		player.func_70107_b(x, y, z);
		add(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		print("[join] " + name + " at " + x + ", " + y + ", " + z + " in " + world.func_234923_W_().getLocation());
		return player;
	}

	/** Places a device of another mod in the player's world. */
	public void device(BlockPos pos) {
		TileEntity tileEntity = new TileEntity();
		tileEntity.getTileData().func_74780_a("signalbindable", 1);
		player().field_70170_p.setBlock(pos, new BlockState(DEVICE), tileEntity);
		print("[device] placed at " + pos + " in " + player().field_70170_p.func_234923_W_().getLocation());
	}

	/** The player dies and respawns at the spawn point: a new player entity that keeps the inventory. */
	private void die() {
		// No death event is posted before the respawn; Forge posts LivingDeathEvent when a player
		// dies.
		ServerPlayerEntity old = player();
		ServerPlayerEntity respawned = new ServerPlayerEntity(server.getWorld("overworld"), old.func_145748_c_().getString());
		respawned.func_70107_b(0, 64, 0);
		// Every slot is copied as if the keepInventory game rule were on; Minecraft keeps the
		// inventory on death only under that rule.
		for (int slot = 0; slot < PlayerInventory.SIZE; slot++)
			respawned.field_71071_by.set(slot, old.field_71071_by.get(slot));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, old, true));
		remove(old);
		add(respawned);
		respawned.client = client;
		client.spawn(respawned);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
		print("[die] Dev died and respawned at 0, 64, 0 in minecraft:overworld");
	}

	/** Saves the player, logs out and logs back in as a new player entity loaded from the save. */
	private void relog() {
		ServerPlayerEntity old = player();
		CompoundNBT saved = old.save();
		// No PlayerLoggedOutEvent is posted, which Forge fires when a player leaves the server.
		remove(old);
		ServerPlayerEntity player = new ServerPlayerEntity(server.getWorld(saved.func_74779_i("Dimension")), old.func_145748_c_().getString());
		player.load(saved);
		login(player);
		print("[relog] Dev logged out and back in");
	}
}
