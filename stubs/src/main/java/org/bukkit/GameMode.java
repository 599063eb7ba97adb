// Stand-in for Bukkit's GameMode: the modes that SpyMode uses.
package org.bukkit;

public enum GameMode { SURVIVAL, SPECTATOR }
