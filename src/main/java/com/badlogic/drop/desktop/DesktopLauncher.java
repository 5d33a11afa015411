/*
 * Starts the game in a desktop window through the LWJGL backend, sizing the window from the screen
 * dimensions that the Drop instance carries.
 */
package com.badlogic.drop.desktop;

import com.badlogic.drop.Drop;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {
	public static void main (String[] arg) {
		Drop game = new Drop();
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		// The Drop is built before the configuration so that its size fields can set the window.
		config.width = game.larghezzaSchermo;
		config.height = game.altezzaSchermo;
		new LwjglApplication(game, config);
	}
}
