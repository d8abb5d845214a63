/*
 * Wraps an image with a mutable drawing position that the move methods shift and paint uses as the
 * image's top-left corner. It serves both the Moveable and Item interfaces, with getObject
 * returning the same image as getImage.
 */
package com.galnonor;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageItem implements Moveable, Item {

    private final Image mImage;
    private int mPositionX, mPositionY;

    public static ImageItem createImageItem(Image image, int positionX, int positionY) {
        return new ImageItem(image, positionX, positionY);
    }

    public static ImageItem createImageItem(String path, int positionX, int positionY)
            throws IOException {
        return new ImageItem(Image.createImage(path), positionX, positionY);
    }

    private ImageItem(Image image, int positionX, int positionY) {
        mImage = image;
        mPositionX = positionX;
        mPositionY = positionY;
    }

    public void paint(Graphics graphics) {
        // An anchor of 0 is treated by MIDP as TOP | LEFT.
        graphics.drawImage(mImage, mPositionX, mPositionY, 0);
    }

    public void moveUp(int step) {
        // Screen y grows downward, so moving up subtracts the step.
        mPositionY -= step;
    }

    public void moveDown(int step) {
        mPositionY += step;
    }

    public void moveLeft(int step) {
        mPositionX -= step;
    }

    public void moveRight(int step) {
        mPositionX += step;
    }

    public Image getImage() {
        return mImage;
    }

    public Object getObject() {
        return mImage;
    }

    public int getPositionX() {
        return mPositionX;
    }

    public int getPositionY() {
        return mPositionY;
    }

}
