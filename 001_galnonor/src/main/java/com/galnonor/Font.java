/*
 * Draws text with a bitmap font cut from a strip of 128 glyphs, each charWidth wide, where the
 * glyph at x = i * charWidth stands for character code i. paint walks the string drawing glyphs
 * left to right, and getWidth and getHeight give the fixed cell size for layout.
 */
package com.galnonor;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Font {

    private final Image[] mFont = new Image[128];
    private final int mCharWidth, mCharHeight;

    public static Font createFont(Image fontImage, int charWidth) {
        return new Font(fontImage, charWidth);
    }

    public static Font createFont(String path, int charWidth) throws IOException {
        return new Font(Image.createImage(path), charWidth);
    }

    private Font(Image fontImage, int charWidth) {
        mCharHeight = fontImage.getHeight();
        mCharWidth = charWidth;

        for (int i = 0; i < 128; i++) {
            mFont[i] = Image.createImage(fontImage, i * charWidth, 0, charWidth, mCharHeight, 0);
        }
    }

    public void paint(Graphics graphics, String text, int positionX, int positionY) {
        final int length = text.length();
        int posx = positionX;

        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);

            switch (c) {
                case '\n':
                    // A newline only moves down one glyph height and a carriage return only resets
                    // the column, so starting a new line at the left needs both characters.
                    positionY += mCharHeight;
                    break;
                case '\r':
                    posx = positionX;
                    break;
                default:
                    graphics.drawImage(mFont[text.charAt(i)], posx, positionY, 0);
                    posx += mCharWidth;
                    break;
            }
        }
    }

    public int getHeight() {
        return mCharHeight;
    }

    public int getWidth(String text) {
        // Counts every character, line breaks included, so with charWidth 8 the text "AB" measures
        // 16.
        return text.length() * mCharWidth;
    }

}
