/*
 * Immutable text with a colour and a fixed position that draws itself; anchor 0 places the text's
 * top-left corner at x, y.
 */
package com.galnonor;

import javax.microedition.lcdui.Graphics;

public final class Label {
    private final String text;
    private final int color;
    private final int x;
    private final int y;

    public Label(String text, int color, int x, int y) {
        this.text = text;
        this.color = color;
        this.x = x;
        this.y = y;
    }

    public final void draw(Graphics g) {
        g.setColor(this.color);
        g.drawString(this.text, this.x, this.y, 0);
    }

    public final int getY() {
        return this.y;
    }
}
