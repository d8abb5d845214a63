/*
 * Slices a horizontal strip image into equal-width frames and cycles through them on a wall-clock
 * timer. Callers call advance on each tick and drawFrame to paint the current frame, and reset
 * restarts at frame 0 with a fresh timer.
 */
package com.galnonor;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation {

	public static Animation split(Image img, int frameWidth, int frameDelay) {
		// Integer division drops any leftover columns, so a 100 px strip with frameWidth 32 gives
		// 3 frames and the last 4 columns are unused.
		int height = img.getHeight(), count = img.getWidth() / frameWidth;
		Image[] frames = new Image[count];
		for (int n = 0; n < count; n++) {
			frames[n] = Image.createImage(img, n * frameWidth, 0, frameWidth, height, 0);
		}
		return new Animation(frames, frameDelay);
	}
	
	public static Animation load(String filename, int frameWidth, int frameDelay) throws IOException {
		return split(Image.createImage(filename), frameWidth, frameDelay);
	}
	
	private final Image[] 	frames;
	
	private final int 		frameDelay;
	
	private int 			frameIndex;
	private long			lastFrameTime; 
	
	private Animation(Image[] frames, int frameDelay) {
			this.frames = frames;
			this.frameDelay = frameDelay;
			frameIndex = 0;
			lastFrameTime = System.currentTimeMillis();
	}
	
	public final void drawFrame(Graphics g, int x, int y) {
		g.drawImage(frames[frameIndex], x, y, 0);
	}
	
	public final void advance() {
		// The frame moves on only once frameDelay ms have passed since the last change, so faster
		// calls leave it unchanged; after the last frame it wraps to 0.
		if (System.currentTimeMillis() - lastFrameTime < frameDelay) return;
		lastFrameTime = System.currentTimeMillis();
		frameIndex += 1;
		if (frameIndex >= frames.length) frameIndex = 0;
	}
	
	public final void reset() {
		lastFrameTime = System.currentTimeMillis();
		frameIndex = 0;
	}
	
}
