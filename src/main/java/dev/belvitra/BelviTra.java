/*
 * Sets up the mod: registers the armor menu type, the network payloads, an event-listener class
 * and a command, and gives entry points for opening the menu and reading a player's armor data.
 * The constructor attaches registration to the mod bus and game listeners to the NeoForge bus. The
 * payload and command handlers both end in open.
 */
package dev.belvitra;

import dev.belvitra.resource.ResourceSync;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(BelviTra.ID)
public final class BelviTra {
	public static final String ID = "belvitra";
	public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, ID);
	/**
	 * Filled in only once MENUS, attached to the mod bus in the constructor, runs its
	 * registration.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<ArmorMenu>> MENU =
				  MENUS.register("armor", () -> new MenuType<>(ArmorMenu::new, FeatureFlags.VANILLA_SET));

	public BelviTra(final IEventBus bus) {
		MENUS.register(bus);
		bus.addListener(this::payloads);
		NeoForge.EVENT_BUS.register(ArmorEvents.class);
		NeoForge.EVENT_BUS.addListener(this::commands);
	}

	private void payloads(final RegisterPayloadHandlersEvent event) {
		// One registrar serves both directions, so the server-bound and client-bound payloads
		// below share its version string.
		PayloadRegistrar r = event.registrar("neo-1");
		r.playToServer(Packets.ArmorAbility.TYPE, Packets.ArmorAbility.CODEC, Packets::ability);
		r.playToServer(Packets.Open.TYPE, Packets.Open.CODEC, Packets::open);
		r.playToClient(Packets.Sync.TYPE, Packets.Sync.CODEC, Packets::sync);
		r.playToClient(ResourceSync.Packet.TYPE, ResourceSync.Packet.CODEC, ResourceSync.Packet::handle);
	}
	/**
	 * The bare command opens the menu and returns 1; getPlayerOrException fails it when the source
	 * is not a player.
	 */
	private void commands(final RegisterCommandsEvent event) { event.getDispatcher().register(Commands.literal(ID)
				  .executes(c -> { open(c.getSource().getPlayerOrException()); return 1; })); }
	public static void open(final ServerPlayer player) {
		// Dead players and spectators get no menu.
		if (player.isAlive() && !player.isSpectator()) {
			player.openMenu(new SimpleMenuProvider((id, inv, who) -> new ArmorMenu(id, inv),
						Component.translatable("container.belvitra")));
		}
	}
	/**
	 * Every Player passed here must implement ArmorAccess, or the cast throws ClassCastException.
	 */
	public static ArmorData data(final Player player) { return ((ArmorAccess) player).belvitra$data(); }
}
