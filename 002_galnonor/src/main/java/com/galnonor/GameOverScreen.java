/*
 * Shows a centred game-over picture on a black screen for three seconds and blocks the caller
 * meanwhile; the picture is loaded once, in the constructor.
 */
package com.galnonor;

import java.io.IOException;

final class GameOverScreen {
    private final GameView canvas;
    private Sprite image;

    public GameOverScreen(GameView canvas) {
        this.canvas = canvas;

        try {
            // Centres a 159 by 24 area: on a 240 by 320 canvas it lands at 40, 148.
            this.image = Sprite.createFromFile("/gfx/Game_over.png", (GameView.getCanvasWidth(canvas) - 159) / 2, (GameView.getCanvasHeight(canvas) - 24) / 2);
        } catch (IOException e) {
            GameView.getApp(canvas).exception(e);
        }

    }

    public final void show() {
        GameView.getCanvasGraphics(this.canvas).setColor(0);
        GameView.getCanvasGraphics(this.canvas).fillRect(0, 0, GameView.getCanvasWidth(this.canvas), GameView.getCanvasHeight(this.canvas));
        this.image.draw(GameView.getCanvasGraphics(this.canvas));
        this.canvas.flushGraphics();

        try {
            // An interruption just ends the wait early.
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
        }
    }
}
