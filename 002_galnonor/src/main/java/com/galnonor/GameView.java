/*
 * Full-screen canvas that owns the game thread and the drawing state shared by the screens. The
 * constructor captures the graphics, the size and a MainMenu; startThread then runs run, which
 * shows the splash, the credits scroll and the main menu in turn on that thread. keyPressed stores
 * only the latest key code, which the screens poll and clear through the static accessors.
 */
package com.galnonor;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class GameView extends GameCanvas implements Runnable{
	
	private final int 		width, height;
	
	private final Thread 	thread;
	private final Graphics 	graphics;
	
	private final REPENT 	app;
	
	public  final MainMenu  menu;
	
	private int 			lastKey;	
		
	public GameView(REPENT app) {
		// Passing false keeps key events flowing to keyPressed, which is the only source of
		// lastKey.
		super(false);
		this.app = app;
		setFullScreenMode(true);
		thread = new Thread(this);
		graphics = getGraphics();
		width = getWidth();
		height = getHeight();
		menu = new MainMenu(this);
	}
	
	public final void startThread() {
		thread.start();
	}
	
	public final void keyPressed(int keyCode) {
		lastKey = keyCode;
	}
	
	public final void run() {
		(new SplashScreen(this, "/gfx/Splash.png")).show();
		(new CreditsScroll(this, "/history.txt")).run();
		// Requests a collection between the intro screens and the menu, so their dropped images
		// can be reclaimed.
		System.gc();
		menu.run();
	}
	
	static REPENT getApp(GameView canvas) {
		return canvas.app;
	}
	
	static int getCanvasHeight(GameView canvas) {
		return canvas.height;
	}
	
	static int getCanvasWidth(GameView canvas) {
		return canvas.width;
	}
	
	static Graphics getCanvasGraphics(GameView canvas) {
		return canvas.graphics;
	}
	
	static int getLastKey(GameView canvas) {
		return canvas.lastKey;
	}
	
	// Always clears the last key; the given value is not used
	static int resetKey(GameView canvas, int key) {
		canvas.lastKey = 0;
		return 0;
	}

}
