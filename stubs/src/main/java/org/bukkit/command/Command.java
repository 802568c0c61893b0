// Stand-in for Bukkit's Command: the plugins take it, and read nothing from it.
package org.bukkit.command;

public class Command {
}
