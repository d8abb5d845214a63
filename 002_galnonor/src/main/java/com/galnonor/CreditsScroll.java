/*
 * Loads a text resource, widens each byte to a char and word-wraps the result. It then scrolls the
 * text upward in white on black, one pixel per 30 ms frame, from just below the screen until the
 * last line has passed the top. The constructor must run before run, and run blocks the calling
 * thread until the scroll ends.
 */
package com.galnonor;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;

final class CreditsScroll {
    private final WrappedText text;
    private final GameView canvas;
    private int scrollY;

    public CreditsScroll(GameView canvas, String fileName) {
        this.canvas = canvas;
        StringBuffer textBuffer = new StringBuffer();

        try {
            InputStream in = this.getClass().getResourceAsStream(fileName);

            // Reading stops as soon as available reports no bytes left, and each byte becomes
            // exactly one char, so 65 stays 'A'.
            while(true) {
                if (in.available() <= 0) {
                    in.close();
                    break;
                }

                int c = in.read();
                // Map single-byte Cyrillic codes 192..255 onto Unicode Cyrillic letters
                if (c >= 192 && c <= 255) {
                    // Example: byte 200 becomes 1048, while bytes below 192 pass through
                    // unchanged.
                    c += 848;
                }

                textBuffer.append((char)c);
            }
        } catch (IOException e) {
            GameView.getApp(canvas).exception(e);
        }

        this.text = new WrappedText(textBuffer.toString());
        // Starting at the canvas height puts the first line just below the visible area.
        this.scrollY = GameView.getCanvasHeight(canvas);
    }

    public final void run() {
        while(true) {
            // The loop ends once scrollY has moved the whole wrapped height above the top; for 10
            // lines of a 15 px font that is at -150.
            if (this.scrollY <= -(this.text.countLines(GameView.getCanvasWidth(this.canvas)) * Font.getDefaultFont().getHeight())) {
                return;
            }

            GameView.getCanvasGraphics(this.canvas).setColor(0);
            GameView.getCanvasGraphics(this.canvas).fillRect(0, 0, GameView.getCanvasWidth(this.canvas), GameView.getCanvasHeight(this.canvas));
            GameView.getCanvasGraphics(this.canvas).setColor(16777215);
            this.text.drawWrapped(GameView.getCanvasGraphics(this.canvas), 0, this.scrollY, GameView.getCanvasWidth(this.canvas), GameView.getCanvasHeight(this.canvas));
            this.canvas.flushGraphics();
            --this.scrollY;

            try {
                Thread.sleep(30L);
            } catch (InterruptedException e) {
                GameView.getApp(this.canvas).exception(e);
            }
        }
    }
}
