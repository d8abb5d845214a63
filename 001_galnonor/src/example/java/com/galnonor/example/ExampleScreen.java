/*
 * Builds every image it needs in memory, so no resource files are read. open makes a font, an
 * animation and a square from those images. Each pass of run moves the square by the held arrow
 * keys, repaints the whole screen and pauses 20 ms. The loop stops at the first clicked key. free
 * drops the three objects, and CanvasTest shows that the caller runs open, run and free in that
 * order.
 */
package com.galnonor.example;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.galnonor.Animation;
import com.galnonor.Font;
import com.galnonor.ImageItem;
import com.galnonor.KeyBoard;
import com.galnonor.Screen;

/** A line of text, an animation and a square that the arrow keys move; a key such as 5 ends it. */
public class ExampleScreen extends Screen {

    private final int mNumber;
    private Font mFont;
    private Animation mAnimation;
    private ImageItem mItem;

    public ExampleScreen(int number) {
        super(true);
        mNumber = number;
    }

    // Cells of the given size side by side, filled with the colours in turn; the images are drawn here.
    private static Image strip(int cells, int width, int height, int[] colours) {
        // The image is cells * width pixels wide, so 3 cells of 16 make 48 by 16. Because of i %
        // colours.length, a one-colour array fills every cell with that colour.
        final Image image = Image.createImage(cells * width, height);
        final Graphics g = image.getGraphics();
        for (int i = 0; i < cells; i++) {
            g.setColor(colours[i % colours.length]);
            g.fillRect(i * width, 0, width, height);
        }
        return image;
    }

    public void open() {
        final Image characters = strip(128, 8, 14, new int[] {0});
        final Graphics g = characters.getGraphics();
        g.setColor(0xFFFFFF);
        for (char c = ' '; c < 128; c++) g.drawChar(c, c * 8, 0, Graphics.TOP | Graphics.LEFT);
        mFont = Font.createFont(characters, 8);
        // The three frames are red, green and blue, each 16 pixels wide, with 250 as the frame
        // time.
        mAnimation = Animation.createAnimation(strip(3, 16, 16, new int[] {0xFF0000, 0x00FF00, 0x0000FF}), 16, 250);
        mItem = ImageItem.createImageItem(strip(1, 16, 16, new int[] {0xFFFF00}), SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2);
    }

    public void run() {
        // A click is given only once and then reads as 0, so any key clicked ends the loop.
        while (getKeyClicked() == 0) {
            final int keys = getKeyStates();
            // Key states are read again on every pass, so a held arrow moves the square 2 pixels
            // each pass. Two held arrows move it diagonally.
            if (KeyBoard.UP(keys)) mItem.moveUp(2);
            if (KeyBoard.DOWN(keys)) mItem.moveDown(2);
            if (KeyBoard.LEFT(keys)) mItem.moveLeft(2);
            if (KeyBoard.RIGHT(keys)) mItem.moveRight(2);
            // Clearing first stops earlier frames of the moving square from staying on screen.
            graphics.setColor(0);
            graphics.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
            mFont.paint(graphics, "Screen " + mNumber + "\n\rPress 5", 4, 4);
            mAnimation.paint(graphics, 4, 40);
            // next comes after paint, so the first pass shows the first frame.
            mAnimation.next();
            mItem.paint(graphics);
            flushGraphics();
            delay(20);
        }
    }

    public void free() {
        mFont = null; mAnimation = null; mItem = null;
    }
}
