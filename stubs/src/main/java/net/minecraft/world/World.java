/*
 * Stand-in for Minecraft 1.16.5, which no registry serves: a dimension's world, on the server (isRemote false) or the client's copy
 * (isRemote true). Its entities are its players; blocks are air unless placed. Sounds are printed where they play.
 */
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.main.Game;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class World implements IWorld {
	private static final BlockState AIR = new BlockState(new Block());
	private final RegistryKey<World> dimension;
	private final boolean isRemote;
	private final MinecraftServer server;
	private final List<PlayerEntity> players = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();

	public World(String dimension, boolean isRemote, MinecraftServer server) {
		this.dimension = new RegistryKey<>(new ResourceLocation("dimension"), new ResourceLocation(dimension));
		this.isRemote = isRemote;
		this.server = server;
	}

	@Override
	public boolean func_201670_d() {
		return isRemote;
	}

	public RegistryKey<World> func_234923_W_() {
		return dimension;
	}

	/** The server, or null for the client's world. */
	public MinecraftServer func_73046_m() {
		return server;
	}

	@Override
	public List<PlayerEntity> func_217369_A() {
		return players;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (PlayerEntity player : players)
			if (type.isInstance(player) && player.getBoundingBox().intersects(box) && (filter == null || filter.test((T) player)))
				found.add((T) player);
		return found;
	}

	@Override
	public TileEntity func_175625_s(BlockPos pos) {
		return tileEntities.get(pos);
	}

	public BlockState func_180495_p(BlockPos pos) {
		return blocks.getOrDefault(pos, AIR);
	}

	public void setBlock(BlockPos pos, BlockState state, TileEntity tileEntity) {
		blocks.put(pos, state);
		tileEntities.put(pos, tileEntity);
	}

	public void removeBlock(BlockPos pos) {
		blocks.remove(pos);
		tileEntities.remove(pos);
	}

	/** Plays a sound for the players near pos; on the client's world only for its own player, never for null. */
	public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
		Objects.requireNonNull(sound, "sound");
		if (!isRemote)
			Game.print("[sound] " + sound + " at " + pos + " in " + dimension.getLocation());
	}

	/** Plays a sound on the client only; on the server it does nothing. */
	public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
		Objects.requireNonNull(sound, "sound");
		if (isRemote)
			Game.print("[client sound] " + sound + " at " + x + ", " + y + ", " + z);
	}
}
