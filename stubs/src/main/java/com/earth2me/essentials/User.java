// Stand-in for Essentials' User: holds a player's vanish state.
package com.earth2me.essentials;

public class User {
	boolean vanished;
	public boolean isVanished(){ return vanished; }
}
