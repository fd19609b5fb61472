// Bukkit stand-in (see README.md).
package org.bukkit.command;

public record Command(String getName) {
}
