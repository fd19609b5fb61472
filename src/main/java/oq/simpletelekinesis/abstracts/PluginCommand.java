/*
 * Base class for plugin commands. A subclass sets name, usage, correctArgs and aliases in its
 * constructor and implements execute, which the plugin calls once the command name matches. The
 * helpers send formatted usage and no-permission messages taken from msgConfig.
 */
package oq.simpletelekinesis.abstracts;

import java.util.HashSet;
import java.util.Set;

import oq.simpletelekinesis.SimpleTelekinesis;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class PluginCommand {
	
	public SimpleTelekinesis pl;
	/**
	 * name and aliases are compared with the lowercased command name, so they must be lowercase to
	 * match.
	 */
	public String name, usage;
	public int correctArgs;
	public Set<String> aliases = new HashSet<String>();
	
	public abstract void execute(CommandSender sender, Command cmd, String commandLabel, String[] args);
	
	public PluginCommand(SimpleTelekinesis pl) {
		this.pl = pl;
	}
	
	public boolean isArgsNumberCorrect(int testedArgsNumb) {
		if(correctArgs == testedArgsNumb) {
			return true;
		}
		
		return false;
	}
	
	public void sendUsage(CommandSender target) {
		// The {usage} placeholder in the usage message is replaced with this command's usage
		// string.
		target.sendMessage( pl.utils.format( pl.msgConfig.getString("usage").replace("{usage}", usage) ) );
	}
	
	public boolean hasPermission(CommandSender target, String permission, boolean sendMessage)  {
        if( target.hasPermission(permission) ) {
        	return true;
        }
        if( sendMessage ) {
        	target.sendMessage(pl.utils.format(pl.msgConfig.getString("nopermissions")));
        }
        return false;
    }
}
