/*
 * Immutable pairing of an image with a fixed screen position, built either from an existing Image
 * or by loading a resource path. Draw puts the image's top-left corner at that position, and the
 * loading factory passes on any IOException from image creation.
 */
package com.galnonor;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {
    private final Image image;
    private final int x;
    private final int y;

    public static Sprite create(Image image, int x, int y) {
        return new Sprite(image, x, y);
    }

    public static Sprite createFromFile(String path, int x, int y) throws IOException {
        return new Sprite(Image.createImage(path), x, y);
    }

    private Sprite(Image image, int x, int y) {
        this.image = image;
        this.x = x;
        this.y = y;
    }

    public final void draw(Graphics g) {
        g.drawImage(this.image, this.x, this.y, 0);
    }

    public final Image getImage() {
        return this.image;
    }
}
