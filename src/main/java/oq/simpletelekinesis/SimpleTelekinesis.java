/*
 * Plugin entry point that loads settings, registers the listener and commands, then runs a
 * repeating loop that pulls each held entity toward a point in front of its player. Sneaking,
 * handled in EventManager, fills espers; the loop reads it and drops pairs that are no longer
 * valid. FileManager fills settings and msgConfig before the loop starts. Commands are dispatched
 * by matching the lowercased command name against each registered PluginCommand.
 */
package oq.simpletelekinesis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oq.simpletelekinesis.abstracts.PluginCommand;
import oq.simpletelekinesis.commands.TeleReload;
import oq.simpletelekinesis.managers.EventManager;
import oq.simpletelekinesis.managers.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SimpleTelekinesis extends JavaPlugin {
	
	public ArrayList<PluginCommand> commandList = new ArrayList<PluginCommand>();
	/**
	 * Maps each holding player to the one entity it holds, so a player holds at most one entity at
	 * a time.
	 */
	public Map<Player, EspData> espers = new HashMap<Player, EspData>();
	
	public FileManager fileManager;
	public FileConfiguration msgConfig, settings;
	
	public Utils utils;
	
	public SimpleTelekinesis() {
		// Only the helpers are created here; settings and msgConfig stay null until onEnable
		// reloads the files.
		fileManager = new FileManager(this);
		utils = new Utils(this);
	}

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new EventManager(this), this);
		fileManager.reloadAllSettingsData();
		
		commandList.add(new TeleReload(this));
		
		// Repeating task with no initial delay; each run moves every held entity toward its target
		// point.
		new BukkitRunnable() {
			@Override
			public void run() {
				// Pairs that are no longer valid are collected here and removed after the loop,
				// because removing from the HashMap while iterating its key set would throw
				// ConcurrentModificationException.
				List<Player> invalids = new ArrayList<>();
				
				for( Player player : espers.keySet() ) {
					
					// The pair is dropped once either the player or the held entity is no longer
					// valid, or they are in different worlds.
					if( !player.isValid() || !espers.get(player).entity.isValid() || !espers.get(player).entity.getWorld().equals(player.getWorld()) ) {
						invalids.add(player);
						continue;
					}
					
					EspData data = espers.get(player);
					double distance = data.distance;
					// The target point lies distance blocks from the eyes along the look
					// direction. For example, eyes at (0,65,0) looking along +x with distance 5
					// give (5,65,0).
					Location centerPoint = player.getEyeLocation().clone().add(player.getEyeLocation().getDirection().multiply(distance));
					
					if( distance > settings.getDouble("particledistance") ) {
						Particle particle = null;
						
						try {
							// A missing or unknown particle name leaves particle null, so no
							// particle is shown.
							particle =Particle.valueOf(settings.getString("particle").toUpperCase());
						} catch( IllegalArgumentException | NullPointerException e ) {
							
						} finally {
							if( particle != null ) {
								player.spawnParticle(particle, centerPoint, 0);
							}
						}
					}
					
					
					// The velocity is the full offset from the entity's feet, lowered by
					// halfHeight so the entity's middle aims at the point. An entity at (3,64,0)
					// with height 2 gets (2,0,0) for the point above.
					data.entity.setVelocity( centerPoint.clone().subtract(data.entity.getLocation()).toVector().subtract(new Vector(0, data.halfHeight, 0)) );
				}
				
				for( Player player : invalids ) {
					espers.remove(player);
				}
			}
		}.runTaskTimer(this, 0L, 0L);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Returning false for an unmatched command lets Bukkit reply with the usage from
		// plugin.yml.
		String sentCmd = cmd.getName().toLowerCase();
		
		for( PluginCommand pluginCommand : commandList ) {
			if( sentCmd.equals(pluginCommand.name) || pluginCommand.aliases.contains(sentCmd) ) {
				pluginCommand.execute(sender, cmd, commandLabel, args);
				return true;
			}
		}
		
		return false;
	}
}
