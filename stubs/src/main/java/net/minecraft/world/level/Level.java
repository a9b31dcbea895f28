// Stand-in.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public class Level {
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<Integer, Entity> entities = new LinkedHashMap<>();
	private final DamageSources damageSources = new DamageSources();
	private long gameTime;
	public final List<SoundEvent> sounds = new ArrayList<>();
	public long getGameTime() { return gameTime; }
	public void setGameTime(long gameTime) { this.gameTime = gameTime; }
	public DamageSources damageSources() { return damageSources; }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	/**
	 * Always returns true here; Minecraft returns false when the position is outside the build
	 * height or the state is unchanged.
	 */
	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		if (state.isAir()) blocks.remove(pos);
		else blocks.put(pos, state);
		return true;
	}
	public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
		return !getBlockState(pos).isAir() && setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
	}
	// no chunks here: the build height is loaded; mayInteract keeps to the world border
	public boolean isLoaded(BlockPos pos) { return pos.getY() >= -64 && pos.getY() < 320; }
	public boolean mayInteract(Player player, BlockPos pos) { return Math.max(Math.abs(pos.getX()), Math.abs(pos.getZ())) < 29999984; }
	public List<AABB> blockBoxes(AABB area) {
		List<AABB> boxes = new ArrayList<>();
		for (BlockPos pos : blocks.keySet()) {
			AABB box = new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
			if (box.inflate(1.0E-7).intersects(area)) boxes.add(box);
		}
		return boxes;
	}
	/**
	 * Every stored block counts as a full cube and the context's block, fluid and entity settings
	 * go unused; Minecraft traces shapes picked by those settings.
	 */
	public BlockHitResult clip(ClipContext context) {
		Vec3 from = context.getFrom(), to = context.getTo();
		BlockHitResult best = new BlockHitResult(to, null);
		double bestSqr = Double.MAX_VALUE;
		for (AABB box : blockBoxes(new AABB(from, to))) {
			Vec3 at = box.clip(from, to).orElse(null);
			if (at != null && from.distanceToSqr(at) < bestSqr) {
				bestSqr = from.distanceToSqr(at);
				best = new BlockHitResult(at, new BlockPos(Mth.floor(box.minX), Mth.floor(box.minY), Mth.floor(box.minZ)));
			}
		}
		return best;
	}
	public void addFreshEntity(Entity entity) {
		entity.setLevel(this);
		entities.put(entity.getId(), entity);
	}
	public void removeEntity(Entity entity) { entities.remove(entity.getId()); }
	public Entity getEntity(int id) { return entities.get(id); }
	public List<Entity> getAllEntities() { return List.copyOf(entities.values()); }
	public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
		return entities.values().stream()
				.filter(entity -> entity != except && entity.getBoundingBox().intersects(area) && filter.test(entity))
				.toList();
	}
	public List<? extends Player> players() {
		return entities.values().stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
	}
	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
						  float volume, float pitch) { sounds.add(sound); }
}
