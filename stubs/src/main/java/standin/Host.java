// Stand-in for the game and its mod loader: loads the mod as NeoForge does and runs one server and one client.
package standin;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Constructor;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The host's part, as in single player: finds the mod's {@code @Mod} and {@code @EventBusSubscriber} classes
 * among its compiled classes, constructs the mod with its bus and container, puts each subscriber on the bus of
 * its events and posts the mod-bus registration events. Then it runs a server level and the local client's copy
 * of it: joins, ticks, keys and frames.
 */
public final class Host {
	public static final Dist DIST = Dist.CLIENT;
	/** Light where frames are drawn: block and sky light 5, so full-bright draws stand out. */
	public static final int LIGHT = 0x500050;
	private static Host instance;
	public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
	public final ModContainer container;
	public final RegisterEvent registries = new RegisterEvent();
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	public final EntityModelSet models = new EntityModelSet();
	public final Minecraft minecraft = new Minecraft();
	public final KeyMapping keyJump = new KeyMapping("key.jump", 32, "key.categories.movement");
	public ServerLevel level;
	public ClientLevel clientLevel;
	/** The camera roll of the last frame, in degrees, and what it drew in the world and as the hands. */
	public float cameraRoll;
	public Frame world = new Frame(), hands = new Frame();
	private Host() throws Exception {
		Path root = Path.of(getClass().getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		for (Path file : Files.walk(root).toList()) {
			String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
			if (name.endsWith(".class")) classes.add(Class.forName(name.substring(0, name.length() - 6), false,
					getClass().getClassLoader()));
			else if (name.startsWith("data.") && name.endsWith(".json")) readData(file, name.split("\\."));
		}
		Class<?> modClass = classes.stream().filter(it -> it.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
		String modId = modClass.getAnnotation(Mod.class).value();
		container = new ModContainer(modId);
		Constructor<?> constructor = modClass.getConstructors()[0];
		constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
				.map(type -> type == IEventBus.class ? modBus : type == ModContainer.class ? container : DIST).toArray());
		for (Class<?> subscriber : classes) {
			EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
			if (annotation == null || !annotation.modid().equals(modId) || !List.of(annotation.value()).contains(DIST))
				continue;
			boolean modEvents = Arrays.stream(subscriber.getDeclaredMethods())
					.filter(method -> method.isAnnotationPresent(SubscribeEvent.class))
					.anyMatch(method -> IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]));
			(modEvents ? modBus : NeoForge.EVENT_BUS).register(subscriber);
		}
		modBus.post(registries);
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new RegisterKeyMappingsEvent(keyMappings));
		keyMappings.add(keyJump);
		modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(models));
		Map<PlayerSkin.Model, PlayerRenderer> skins = minecraft.getEntityRenderDispatcher().playerRenderers;
		for (PlayerSkin.Model skin : PlayerSkin.Model.values())
			skins.put(skin, new PlayerRenderer(new PlayerModel<>(playerModel(skin.name()), skin == PlayerSkin.Model.SLIM)));
		minecraft.getEntityRenderDispatcher().renderers.put(EntityType.ZOMBIE, new LivingEntityRenderer<>(
				new HumanoidModel<>(playerModel("zombie")), ResourceLocation.parse("textures/entity/zombie.png")));
		modBus.post(new EntityRenderersEvent.AddLayers(skins, models));
	}
	private ModelPart playerModel(String name) {
		ModelLayerLocation layer = new ModelLayerLocation(ResourceLocation.parse("player"), name.toLowerCase());
		models.roots.put(layer, LayerDefinition.create(PlayerModel.createMesh(CubeDeformation.NONE, false), 64, 64));
		return models.bakeLayer(layer);
	}
	private static void readData(Path file, String[] parts) throws Exception {
		JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[1], parts[parts.length - 2]);
		String kind = String.join("/", Arrays.copyOfRange(parts, 2, parts.length - 2));
		if (kind.equals("damage_type")) DamageSources.TYPES.put(ResourceKey.create(Registries.DAMAGE_TYPE, id),
				new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
		if (kind.equals("tags/entity_type")) for (JsonElement value : json.getAsJsonArray("values"))
			EntityType.TAGS.computeIfAbsent(id, it -> new HashSet<>()).add(ResourceLocation.parse(value.getAsString()));
	}
	/** Loads the mod, once per process. */
	public static Host boot() {
		try {
			return instance != null ? instance : (instance = new Host());
		} catch (Exception e) { throw new IllegalStateException("The mod could not be loaded", e); }
	}
	/** Stops the world there is, if any, and opens a new empty one. */
	public Host newWorld() {
		if (level != null) stop();
		minecraft.level = clientLevel = new ClientLevel();
		level = new ServerLevel();
		minecraft.player = null;
		Network.localPlayer = null;
		Network.SENT.clear();
		for (KeyMapping key : keyMappings) {
			key.setDown(false);
			while (key.consumeClick()) ;
		}
		return this;
	}
	/** The server stops and the client leaves the world. */
	public void stop() {
		NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
		NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
	}
	public KeyMapping key(String name) {
		return keyMappings.stream().filter(key -> key.getName().equals(name)).findFirst().orElseThrow();
	}
	public void fill(int x1, int y1, int z1, int x2, int y2, int z2, BlockState state) {
		for (int x = x1; x <= x2; x++) for (int y = y1; y <= y2; y++) for (int z = z1; z <= z2; z++)
			level.setBlockAndUpdate(new BlockPos(x, y, z), state);
	}
	/** A player joins at the given place facing {@code yaw}; the local one is this client's own. */
	public ServerPlayer join(boolean local, double x, double y, double z, float yaw) {
		ServerPlayer player = new ServerPlayer(level);
		player.connection = new ServerGamePacketListenerImpl(player);
		player.setYRot(yaw);
		AbstractClientPlayer copy = local ? new LocalPlayer(clientLevel, PlayerSkin.Model.WIDE)
				: new AbstractClientPlayer(clientLevel, PlayerSkin.Model.WIDE);
		if (local) {
			minecraft.player = (LocalPlayer) copy;
			Network.localPlayer = player;
		}
		add(player, copy, x, y, z);
		for (Entity other : level.getAllEntities()) if (other != player) {
			NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
			if (other instanceof Player watcher) NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(watcher, player));
		}
		return player;
	}
	/** An entity of {@code type} appears at the given place. */
	public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		T entity = type.create(level);
		add(entity, type.create(clientLevel), x, y, z);
		return entity;
	}
	private void add(Entity entity, Entity copy, double x, double y, double z) {
		entity.setPos(x, y, z);
		level.addFreshEntity(entity);
		copy.setId(entity.getId());
		clientLevel.addFreshEntity(copy);
		sync();
	}
	/** {@code /effect give <entity> <id> infinite}. */
	@SuppressWarnings("unchecked")
	public void giveEffect(LivingEntity entity, String id) {
		Object effect = registries.entries.get(Registries.MOB_EFFECT.location()).get(ResourceLocation.parse(id));
		entity.addEffect(new MobEffectInstance((Holder<MobEffect>) effect, -1));
		sync();
	}
	/** A player leaves; the local one's client leaves the world. */
	public void logout(ServerPlayer player) {
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		player.discard();
		if (player == Network.localPlayer) NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
		sync();
	}
	/** Brings the client's copies up to date; the local player learns its own effects. */
	private void sync() {
		for (Entity entity : level.getAllEntities()) {
			Entity copy = clientLevel.getEntity(entity.getId());
			if (entity.isRemoved()) {
				level.removeEntity(entity);
				clientLevel.removeEntity(copy);
				continue;
			}
			copy.setOldPosAndRot();
			copy.setPos(entity.position());
			copy.setYRot(entity.getYRot());
			copy.setXRot(entity.getXRot());
			copy.setInvisible(entity.isInvisible());
			copy.tickCount = entity.tickCount;
			if (entity instanceof LivingEntity living && copy instanceof LivingEntity livingCopy) {
				for (EquipmentSlot slot : EquipmentSlot.values()) livingCopy.setItemSlot(slot, living.getItemBySlot(slot));
				if (copy == minecraft.player) livingCopy.activeEffects.putAll(living.activeEffects);
			}
			if (entity instanceof Player player) ((Player) copy).setGameMode(player.gameMode());
		}
	}
	/** One tick: the server's entities move and its tick ends, then the client reads its input and ticks. */
	public void tick() {
		level.setGameTime(level.getGameTime() + 1);
		for (Entity entity : level.getAllEntities()) entity.tick();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
		sync();
		LocalPlayer player = minecraft.player;
		if (player != null) {
			player.input.jumping = keyJump.isDown();
			NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(player, player.input));
		}
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}
	public void tick(int count) { for (int i = 0; i < count; i++) tick(); }
	/** One frame, {@code partialTick} of the way to the next tick: the camera, the world, then the hands. */
	@SuppressWarnings("unchecked")
	public void frame(float partialTick) {
		minecraft.getTimer().partialTick = partialTick;
		NeoForge.EVENT_BUS.post(new RenderFrameEvent.Pre());
		cameraRoll = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(partialTick, 0.0F)).getRoll();
		EntityRenderDispatcher dispatcher = minecraft.getEntityRenderDispatcher();
		LocalPlayer player = minecraft.player;
		world = new Frame();
		for (Entity entity : clientLevel.getAllEntities())
			if (entity instanceof LivingEntity living && entity != player) ((EntityRenderer<LivingEntity>)
					dispatcher.getRenderer(living)).render(living, 0.0F, partialTick, new PoseStack(), world, LIGHT);
		hands = new Frame();
		for (InteractionHand hand : InteractionHand.values())
			if (player != null && !NeoForge.EVENT_BUS.post(new RenderHandEvent(hand, new PoseStack(), hands, LIGHT))
					.isCanceled() && hand == InteractionHand.MAIN_HAND)
				((PlayerRenderer) dispatcher.getRenderer(player)).renderRightHand(new PoseStack(), hands, LIGHT, player);
	}
}
