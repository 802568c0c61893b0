// Stand-in for Bukkit's Material: the plugins only declare a field of this type.
package org.bukkit;

public enum Material {
}
