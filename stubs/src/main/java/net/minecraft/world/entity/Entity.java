// Stand-in.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private static final double GRAVITY = 0.08;
	private static final double DRAG = 0.91;
	public double xo, yo, zo, xOld, yOld, zOld;
	public boolean horizontalCollision, verticalCollision, verticalCollisionBelow, hurtMarked;
	public int tickCount;
	private int id = ENTITY_COUNTER.incrementAndGet();
	private final EntityType<?> type;
	private Level level;
	private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	private boolean removed;
	private byte sharedFlags;
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	public float fallDistance;
	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public void setLevel(Level level) { this.level = level; }
	public Vec3 position() { return position; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public double getY(double scale) { return getY() + getBbHeight() * scale; }
	public double getEyeY() { return getY() + getEyeHeight(); }
	public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
	public float getEyeHeight() { return type.eyeHeight(); }
	public float getBbWidth() { return type.width(); }
	public float getBbHeight() { return type.height(); }
	public AABB getBoundingBox() {
		double half = getBbWidth() / 2.0;
		return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + getBbHeight(), getZ() + half);
	}
	public void setPos(Vec3 pos) { position = pos; }
	public void setPos(double x, double y, double z) { setPos(new Vec3(x, y, z)); }
	public void setOldPosAndRot() {
		xo = xOld = getX();
		yo = yOld = getY();
		zo = zOld = getZ();
	}
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
	public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
	public float getYRot() { return yRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public float getXRot() { return xRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }
	public Vec3 getLookAngle() { return getViewVector(1.0F); }
	public Vec3 getViewVector(float partialTick) {
		// partialTick is ignored here; the real method blends the old and current rotations.
		float pitch = xRot * Mth.DEG_TO_RAD, yaw = -yRot * Mth.DEG_TO_RAD;
		return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
	}
	public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; }
	public boolean isAlive() { return !removed; }
	public boolean isSpectator() { return false; }
	/**
	 * This always succeeds here; the real method can refuse, for instance when the vehicle takes
	 * no more passengers.
	 */
	public boolean startRiding(Entity vehicle) {
		stopRiding();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}
	public void stopRiding() {
		if (vehicle != null) vehicle.passengers.remove(this);
		vehicle = null;
	}
	public boolean isPassenger() { return vehicle != null; }
	public void ejectPassengers() { for (Entity passenger : List.copyOf(passengers)) passenger.stopRiding(); }
	public void resetFallDistance() { fallDistance = 0.0F; }
	public boolean isInvisible() { return getSharedFlag(5); }
	public void setInvisible(boolean invisible) { setSharedFlag(5, invisible); }
	protected boolean getSharedFlag(int flag) { return (sharedFlags & 1 << flag) != 0; }
	protected void setSharedFlag(int flag, boolean set) {
		sharedFlags = (byte) (set ? sharedFlags | 1 << flag : sharedFlags & ~(1 << flag));
	}
	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return (T) attachments.computeIfAbsent(type.get(), it -> it.create());
	}
	/**
	 * The real Entity's tick does not move it. This stub moves it by its motion each tick, then
	 * applies 0.91 horizontal drag and 0.08 gravity to what is left.
	 */
	public void tick() {
		tickCount++;
		setOldPosAndRot();
		Vec3 motion = deltaMovement;
		move(MoverType.SELF, motion);
		Vec3 left = deltaMovement;
		deltaMovement = new Vec3(left.x * DRAG, left.y - GRAVITY, left.z * DRAG);
	}
	public void move(MoverType type, Vec3 movement) {
		double[] d = {movement.x, movement.y, movement.z};
		AABB box = getBoundingBox();
		List<AABB> blocks = level.blockBoxes(box.expandTowards(movement));
		// The fixed order is Y, then X, then Z. Real collision also starts with Y but takes the
		// larger horizontal axis first, and can step up.
		for (int axis : new int[] {1, 0, 2}) {
			for (AABB b : blocks) d[axis] = clip(axis, d[axis], box, b);
			box = box.move(axis == 0 ? d[0] : 0, axis == 1 ? d[1] : 0, axis == 2 ? d[2] : 0);
		}
		horizontalCollision = d[0] != movement.x || d[2] != movement.z;
		verticalCollision = d[1] != movement.y;
		verticalCollisionBelow = verticalCollision && movement.y < 0;
		setPos(position.add(d[0], d[1], d[2]));
		deltaMovement = new Vec3(d[0] != movement.x ? 0 : deltaMovement.x, verticalCollision ? 0 : deltaMovement.y,
				d[2] != movement.z ? 0 : deltaMovement.z);
	}
	/** {@code d} along {@code axis}, cut short where {@code box} would enter {@code block}. */
	private static double clip(int axis, double d, AABB box, AABB block) {
		double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
		double[] bMin = {block.minX, block.minY, block.minZ}, bMax = {block.maxX, block.maxY, block.maxZ};
		for (int other = 0; other < 3; other++)
			if (other != axis && (min[other] >= bMax[other] - 1.0E-7 || max[other] <= bMin[other] + 1.0E-7)) return d;
		if (d > 0 && max[axis] <= bMin[axis] + 1.0E-7) return Math.min(d, bMin[axis] - max[axis]);
		if (d < 0 && min[axis] >= bMax[axis] - 1.0E-7) return Math.max(d, bMax[axis] - min[axis]);
		return d;
	}
}
