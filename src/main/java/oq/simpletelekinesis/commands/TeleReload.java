/*
 * Admin command telereload, with alias telerl, that reads both config files again and confirms to
 * the sender.
 */
package oq.simpletelekinesis.commands;

import java.util.Arrays;
import java.util.HashSet;

import oq.simpletelekinesis.SimpleTelekinesis;
import oq.simpletelekinesis.abstracts.PluginCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class TeleReload extends PluginCommand {

	public TeleReload(SimpleTelekinesis pl) {
		super(pl);
		name = "telereload";
		usage = "/telereload";
		correctArgs = 0;
		aliases = new HashSet<String>(Arrays.asList("telerl"));
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Permission is checked before the argument count, so a sender without telekinesis.admin
		// only sees the no-permission message.
		if( !hasPermission(sender, "telekinesis.admin", true) ) {
			return;
		}
		
		if( !isArgsNumberCorrect(args.length) ) {
			sendUsage(sender);
			return;
		}
		
		pl.fileManager.reloadAllSettingsData();
		// The confirmation goes through format, so it gets the messageformat wrapper from the
		// newly loaded messages.
		sender.sendMessage(pl.utils.format("Plugin reloaded!"));
	}

}
