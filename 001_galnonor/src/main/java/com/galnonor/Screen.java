/*
 * Base for a game canvas whose open, run and free hooks DeaD.play calls, open and run for the
 * incoming screen and free when it is replaced. It also records the last pressed key for one-shot
 * reads and offers a sleep helper.
 */
package com.galnonor;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public abstract class Screen extends GameCanvas {

    protected final Graphics graphics;
    protected final int SCREEN_WIDTH, SCREEN_HEIGHT;
    private int mKeyClicked;

    public Screen(boolean fullScreenMode) {
        // true asks GameCanvas to suppress key events for game keys, so those are read through
        // getKeyStates rather than keyPressed.
        super(true);

        setFullScreenMode(fullScreenMode);

        // Read after the full-screen setting so the sizes match the chosen mode.
        SCREEN_WIDTH = getWidth();
        SCREEN_HEIGHT = getHeight();

        graphics = getGraphics();
    }

    // Returns the last pressed key code and resets it.
    public int getKeyClicked() {
        try {
            return mKeyClicked;
        } finally {
            mKeyClicked = 0;
        }
    }

    public void keyPressed(int keyCode) {
        mKeyClicked = keyCode;
    }

    public abstract void open();

    public abstract void run();

    public abstract void free();

    protected void delay(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }

}
