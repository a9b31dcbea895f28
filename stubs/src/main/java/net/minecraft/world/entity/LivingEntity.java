// Stand-in.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class LivingEntity extends Entity {
	private float health;
	public final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
	private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
	private BlockPos sleepingPos;
	private DamageSource lastDamageSource;
	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		health = getMaxHealth();
	}
	public float getMaxHealth() { return getType().maxHealth(); }
	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = health; }
	public boolean isAlive() { return super.isAlive() && health > 0.0F; }
	/**
	 * Takes the event's amount straight off health, with none of the game's invulnerability time,
	 * armor or absorption.
	 */
	public boolean hurt(DamageSource source, float amount) {
		LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
		if (event.isCanceled() || !isAlive()) return false;
		lastDamageSource = source;
		health = Math.max(0.0F, health - event.getAmount());
		return true;
	}
	public DamageSource getLastDamageSource() { return lastDamageSource; }
	public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
	public boolean addEffect(MobEffectInstance effect) {
		activeEffects.put(effect.getEffect(), effect);
		return true;
	}
	public ItemStack getItemBySlot(EquipmentSlot slot) { return items.getOrDefault(slot, ItemStack.EMPTY); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { items.put(slot, stack); }
	/**
	 * Always RIGHT here, whereas the game's main arm can be left.
	 */
	public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
	public boolean isFallFlying() { return getSharedFlag(7); }
	public void startSleeping(BlockPos pos) { sleepingPos = pos; }
	public boolean isSleeping() { return sleepingPos != null; }
}
