// Bukkit stand-in (see README.md).
package org.bukkit.util;

public record RayTraceResult(org.bukkit.entity.Entity getHitEntity) {
}
