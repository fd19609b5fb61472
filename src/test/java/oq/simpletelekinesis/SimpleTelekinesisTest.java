/*
 * Runs the SimpleTelekinesis plug-in on the stub server. Before each test the data folder is
 * emptied, and the plug-in is loaded from target/classes and enabled on a new PluginManager. Tests
 * fire sneak and held-slot events, dispatch the reload command and call Bukkit.tick. They then
 * check the plug-in's espers map, which holds each player's grabbed entity and held distance,
 * along with the messages and particles the player received. Settings and messages are changed by
 * writing a YAML file and then reloading.
 */
package oq.simpletelekinesis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Loads the plug-in from target/classes as a server does, then acts as the server and a player.
class SimpleTelekinesisTest {

	/**
	 * Prefix expected before plug-in messages under the default message format, as
	 * teleReloadRefusesWrongUse asserts.
	 */
	static final String FORMAT = "\u00a78[\u00a7bTelekinesis\u00a78] \u00a77";

	File dataFolder = new File("target/SimpleTelekinesis");
	/**
	 * JUnit builds a new instance for each test, so each test gets a manager with no plug-ins,
	 * listeners or tasks left over from earlier tests.
	 */
	PluginManager server = Bukkit.pluginManager = new PluginManager();
	SimpleTelekinesis pl;
	World world = new World();
	Player player = new Player(new Location(world, 0, 64, 0, 0, 0));
	/**
	 * Five blocks ahead of the player's gaze, since yaw 0 looks along +z. The ray starts at the
	 * eye (0, 65.62, 0), which lies within the box's x range of -0.3 to 0.3 and y range of 64 to
	 * 65.95, and enters the box's front face near z 4.7.
	 */
	LivingEntity target = new LivingEntity(new Location(world, 0, 64, 5, 0, 0), 0.6, 1.95);

	@BeforeEach
	void enable() throws Exception {
		// Deletes files from an earlier test so onEnable writes fresh defaults; listFiles gives
		// null for a folder that does not exist, hence the empty array.
		for( File file : dataFolder.exists() ? dataFolder.listFiles() : new File[0] ) {
			file.delete();
		}
		// The stub puts the data folder beside target/classes, under the name from plugin.yml,
		// which the dataFolder field must match.
		pl = (SimpleTelekinesis) server.loadPlugin(new File("target/classes"));
		server.enablePlugin(pl);
	}

	/**
	 * One press and release; sneakGrabsAndDrops shows that a later press on its own drops the held
	 * entity.
	 */
	void sneak() throws Exception {
		server.callEvent(new PlayerToggleSneakEvent(player, true));
		server.callEvent(new PlayerToggleSneakEvent(player, false));
	}

	/**
	 * Gives the held distance after the slot change; if nothing is held, espers.get returns null
	 * and this throws NullPointerException.
	 */
	double scroll(int from, int to) throws Exception {
		server.callEvent(new PlayerItemHeldEvent(player, from, to));
		return pl.espers.get(player).distance;
	}

	/**
	 * Overwrites one config file and runs the telerl alias, with admin granted only for that
	 * dispatch; clear then removes every permission the player had, not just admin.
	 */
	void reload(String name, String yaml) throws Exception {
		Files.writeString(new File(dataFolder, name).toPath(), yaml);
		player.permissions.add("telekinesis.admin");
		Bukkit.dispatchCommand(player, "telerl");
		player.permissions.clear();
	}

	@Test
	void enableWritesFilesAndReloadRestoresDeletedKeys() throws Exception {
		assertTrue(new File(dataFolder, "messages.yml").exists());
		// The file now holds only multiplier, and the assertion expects reload to write the
		// default particle back while keeping the edited value.
		reload("settings.yml", "multiplier: 2\n");

		String settings = Files.readString(new File(dataFolder, "settings.yml").toPath());
		assertTrue(settings.contains("particle: END_ROD") && settings.contains("multiplier: 2\n"));
	}

	@Test
	void sneakGrabsAndDrops() throws Exception {
		sneak();
		assertEquals(target, pl.espers.get(player).entity);
		// A press without a release drops the entity and empties the map.
		server.callEvent(new PlayerToggleSneakEvent(player, true));
		assertTrue(pl.espers.isEmpty());
	}

	@Test
	void scrollPushesAndPulls() throws Exception {
		sneak();
		double start = pl.espers.get(player).distance;
		// Slot 0 to 1 is one step forward and pushes by 0.5; 1 to 0 pulls back by the same amount.
		assertEquals(start + 0.5, scroll(0, 1), 1e-9);
		assertEquals(start, scroll(1, 0), 1e-9);
	}

	@Test
	void tickSendsEntityAlongGaze() throws Exception {
		sneak();
		double distance = pl.espers.get(player).distance;
		// Yaw -90 gives getDirection (-sin(-90°), 0, cos(-90°)) = (1, 0, 0), so the gaze turns
		// from +z to +x.
		player.location.yaw = -90;
		Bukkit.tick();

		Location middle = target.getLocation().add(new org.bukkit.util.Vector(0, 1.95 / 2, 0));
		// After one tick, the entity's middle (feet plus half of 1.95) is expected at eye height,
		// 64 + 1.62, at the held distance along +x.
		assertEquals(0, middle.distance(new Location(world, distance, 65.62, 0, 0, 0)), 1e-9);
		// Compares strings, and the stub's Location.toString rounds to two decimals, so the
		// particle only has to match the middle to that rounding.
		assertEquals(List.of("END_ROD " + middle), player.particles);
	}

	@Test
	void teleReloadAppliesEditedMessages() throws Exception {
		reload("messages.yml", "messageformat: '&a<{message}>'\n");
		// The edited format turns &a into its colour code and puts the reload confirmation in
		// place of {message}, replacing the FORMAT prefix.
		assertEquals(List.of("\u00a7a<Plugin reloaded!>"), player.messages);
	}

	@Test
	void slotStepsTakeTheShortestWayAndStopAtOneBlock() throws Exception {
		sneak();
		double start = pl.espers.get(player).distance;
		// 8 to 0 wraps round the nine slots and counts as one step forward, the same as 0 to 1.
		assertEquals(start + 0.5, scroll(8, 0), 1e-9);
		assertEquals(start + 0.5, scroll(0, 4), 1e-9);
		for( int i = 0; i < 3; i++ ) {
			scroll(3, 0);
		}
		// Each 3-to-0 scroll pulls back; the final call checks that the distance stops at 1
		// instead of going lower.
		assertEquals(1, scroll(3, 0), 1e-9);
	}

	@Test
	void nothingIsGrabbedWithoutPermissionOrTarget() throws Exception {
		// With usepermission on and no telekinesis.use node, a sneak grabs nothing.
		reload("settings.yml", "usepermission: true\n");
		sneak();
		assertTrue(pl.espers.isEmpty());

		player.permissions.add("telekinesis.use");
		// Yaw 180 turns the gaze to -z, away from the target at z 5, so there is nothing to grab
		// even with the permission.
		player.location.yaw = 180;
		sneak();
		assertTrue(pl.espers.isEmpty());
	}

	@Test
	void noParticleWithinParticleDistanceOrForUnknownName() throws Exception {
		sneak();
		// Two pulls bring the entity within the default particle distance, so the tick spawns no
		// particle.
		scroll(3, 0);
		scroll(3, 0);
		Bukkit.tick();
		assertTrue(player.particles.isEmpty());

		// A name that no Particle constant has; after pushing back out, still no particle is
		// expected.
		reload("settings.yml", "particle: nothing\n");
		scroll(0, 3);
		Bukkit.tick();
		assertTrue(player.particles.isEmpty());
	}

	@Test
	void pairIsDroppedWhenPlayerOrEntityIsGoneOrInAnotherWorld() throws Exception {
		sneak();
		target.remove();
		Bukkit.tick();
		assertTrue(pl.espers.isEmpty());

		// A new target is needed because the first was removed from the world.
		target = new LivingEntity(new Location(world, 0, 64, 5, 0, 0), 0.6, 1.95);
		sneak();
		player.remove();
		Bukkit.tick();
		assertTrue(pl.espers.isEmpty());

		// Puts the player back in the world so the next sneak can grab the new target.
		world.entities.add(player);
		sneak();
		player.remove();
		// The player stays valid but now stands in a fresh World, while the target remains in the
		// first one.
		player.location.world = new World();
		player.location.world.entities.add(player);
		Bukkit.tick();
		assertTrue(pl.espers.isEmpty());
	}

	@Test
	void teleReloadRefusesWrongUse() throws Exception {
		Bukkit.dispatchCommand(player, "telereload");
		assertEquals(List.of(FORMAT + "\u00a7cYou do not have permission to do that."), player.messages);

		player.messages.clear();
		player.permissions.add("telekinesis.admin");
		// With admin but an extra argument, the command answers with its prefixed usage line.
		Bukkit.dispatchCommand(player, "telereload now");
		assertEquals(List.of(FORMAT + "\u00a7cUsage: /telereload"), player.messages);
	}

	@Test
	void negateFormatPrefixSkipsMessageFormat() throws Exception {
		reload("settings.yml", "negateformat: '#'\n");
		reload("messages.yml", "nopermissions: '#denied'\n");
		// Drops the reload confirmation; reload cleared the admin permission, so the next dispatch
		// is denied, and the leading # makes the denial skip messageformat.
		player.messages.clear();
		Bukkit.dispatchCommand(player, "telerl");
		assertEquals(List.of("denied"), player.messages);
	}
}
