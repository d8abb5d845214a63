/*
 * Holds a fixed string with a mutable drawing position that the move methods shift and paint uses.
 */
package com.galnonor;

import javax.microedition.lcdui.Graphics;

public class TextItem implements Item, Moveable {

    private final String mText;
    private int mPositionX, mPositionY;

    public TextItem(String text, int positionX, int positionY) {
        mText = text;
        mPositionX = positionX;
        mPositionY = positionY;
    }

    public void paint(Graphics graphics) {
        // Draws with the graphics context's current font; anchor 0 means TOP | LEFT, so the
        // position is the text's top-left corner.
        graphics.drawString(mText, mPositionX, mPositionY, 0);
    }

    public String getText() {
        return mText;
    }

    public Object getObject() {
        return mText;
    }

    public int getPositionX() {
        return mPositionX;
    }

    public int getPositionY() {
        return mPositionY;
    }

    public void moveRight(int step) {
        mPositionX += step;
    }

    public void moveLeft(int step) {
        mPositionX -= step;
    }

    public void moveUp(int step) {
        // Screen y grows downward, so moving up subtracts the step.
        mPositionY -= step;
    }

    public void moveDown(int step) {
        mPositionY += step;
    }

}
