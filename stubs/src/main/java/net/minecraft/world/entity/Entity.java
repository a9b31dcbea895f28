// Stand-in for the game's class.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jetbrains.annotations.Nullable;

/** Anything in a level: moves by its motion each tick and stops at solid blocks. */
public class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    /** Downward pull per tick. */
    private static final double GRAVITY = 0.08;
    /** Horizontal motion kept per tick. */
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
    @Nullable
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
    public double getX() { return position.x(); }
    public double getY() { return position.y(); }
    public double getZ() { return position.z(); }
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
    /** Remembers the current position as the old one, as the start of each tick does. */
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
        float pitch = xRot * Mth.DEG_TO_RAD, yaw = -yRot * Mth.DEG_TO_RAD;
        return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
    }
    public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean isAlive() { return !removed; }
    public boolean isSpectator() { return false; }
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
    /** One tick: move by the motion, then drag and gravity. */
    public void tick() {
        tickCount++;
        setOldPosAndRot();
        Vec3 motion = deltaMovement;
        move(MoverType.SELF, motion);
        Vec3 left = deltaMovement;
        deltaMovement = new Vec3(left.x() * DRAG, left.y() - GRAVITY, left.z() * DRAG);
    }
    /** Moves by {@code movement}, axis by axis, stopping at the level's solid blocks; sets the collision flags. */
    public void move(MoverType type, Vec3 movement) {
        AABB box = getBoundingBox();
        List<AABB> blocks = level.blockBoxes(box.expandTowards(movement));
        double dy = movement.y(), dx = movement.x(), dz = movement.z();
        for (AABB b : blocks) if (overlaps(box.minX, box.maxX, b.minX, b.maxX)
                && overlaps(box.minZ, box.maxZ, b.minZ, b.maxZ)) dy = clip(dy, box.minY, box.maxY, b.minY, b.maxY);
        box = box.move(0, dy, 0);
        for (AABB b : blocks) if (overlaps(box.minY, box.maxY, b.minY, b.maxY)
                && overlaps(box.minZ, box.maxZ, b.minZ, b.maxZ)) dx = clip(dx, box.minX, box.maxX, b.minX, b.maxX);
        box = box.move(dx, 0, 0);
        for (AABB b : blocks) if (overlaps(box.minY, box.maxY, b.minY, b.maxY)
                && overlaps(box.minX, box.maxX, b.minX, b.maxX)) dz = clip(dz, box.minZ, box.maxZ, b.minZ, b.maxZ);
        horizontalCollision = dx != movement.x() || dz != movement.z();
        verticalCollision = dy != movement.y();
        verticalCollisionBelow = verticalCollision && movement.y() < 0;
        setPos(position.add(dx, dy, dz));
        deltaMovement = new Vec3(dx != movement.x() ? 0 : deltaMovement.x(), verticalCollision ? 0 : deltaMovement.y(),
                dz != movement.z() ? 0 : deltaMovement.z());
    }
    private static boolean overlaps(double min, double max, double otherMin, double otherMax) {
        return min < otherMax - 1.0E-7 && max > otherMin + 1.0E-7;
    }
    private static double clip(double d, double min, double max, double blockMin, double blockMax) {
        if (d > 0 && max <= blockMin + 1.0E-7) return Math.min(d, blockMin - max);
        if (d < 0 && min >= blockMax - 1.0E-7) return Math.max(d, blockMax - min);
        return d;
    }
}
