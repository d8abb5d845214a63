/*
 * Shows one image file centred on a black screen for five seconds and blocks the caller meanwhile.
 * Centring uses the image's own size, so a 100 by 50 image on a 240 by 320 canvas is drawn at 70,
 * 135.
 */
package com.galnonor;

import java.io.IOException;

import javax.microedition.lcdui.Image;

final class SplashScreen {
    private final GameView canvas;
    private Sprite image;

    public SplashScreen(GameView canvas, String fileName) {
        this.canvas = canvas;

        try {
            Image im = Image.createImage(fileName);
            this.image = Sprite.create(im, (GameView.getCanvasWidth(canvas) - im.getWidth()) / 2, (GameView.getCanvasHeight(canvas) - im.getHeight()) / 2);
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
            // An interruption is passed to the app's exception handler and the wait ends early.
            Thread.sleep(5000L);
        } catch (InterruptedException e) {
            GameView.getApp(this.canvas).exception(e);
        }

    }
}
