/*
 * Shows a static credits page, with five centred text lines under a header image and a back image
 * below, redrawn until the player presses select. It reads and clears the key through GameView's
 * static accessors, so each press is seen once.
 */
package com.galnonor;

import java.io.IOException;

import javax.microedition.lcdui.Font;

final class CreditsScreen {

	private final GameView 	canvas;
	private final Label[] 	lines;
	private 		Sprite  aboutImage;
	private			Sprite	backButton;
	
	public CreditsScreen(GameView canvas) {
		this.canvas = canvas;
		String[] text = new String[]{"Programer: Alex Moran", "Artist: Sam Reed", "Mapper: Alex Moran", "(c) Example Games", "examplegames.example"};
		Font font = Font.getDefaultFont();
		lines = new Label[5];
		for (int n = 0; n < 5; n++) {
			// Centring uses (canvas width - text width) / 2, and row n sits at 46 + n * font
			// height.
			lines[n] = new Label(text[n], 0x998C, (GameView.getCanvasWidth(canvas) - font.stringWidth(text[n])) / 2, 46 + font.getHeight() * n);
		}
		try {
			// 84 and 27 are used as the image widths when centring, and the back image goes 20 px
			// below the top of the last text line.
			aboutImage = Sprite.createFromFile("/gfx/About.png", (GameView.getCanvasWidth(canvas) - 84) / 2, 5);
			backButton = Sprite.createFromFile("/gfx/Back.png", (GameView.getCanvasWidth(canvas) - 27) / 2, lines[4].getY() + 20);
		} catch (IOException e) {
			GameView.getApp(canvas).exception(e);
		}
	}
	
	public final void runLoop() {
		while(true) {
			int key = GameView.getLastKey(canvas);
			// The key is read and then cleared at once, so a press left over from an earlier
			// screen is consumed on the first pass.
			GameView.resetKey(canvas, 0);
			// The loop exits only on numeric 5 or key code -5; any other key is discarded and the
			// page is redrawn.
			if (key == GameView.KEY_NUM5 || key == -5) break;
			GameView.getCanvasGraphics(canvas).setColor(0x000000);
			GameView.getCanvasGraphics(canvas).fillRect(0, 0, GameView.getCanvasWidth(canvas), GameView.getCanvasHeight(canvas));
			aboutImage.draw(GameView.getCanvasGraphics(canvas));
			backButton.draw(GameView.getCanvasGraphics(canvas));
			for (int n = 0; n < 5; n++) {
				lines[n].draw(GameView.getCanvasGraphics(canvas));
			}
			canvas.flushGraphics();
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				GameView.getApp(canvas).exception(e);
			}
		}
	}
	
}
