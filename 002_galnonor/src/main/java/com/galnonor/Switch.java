/*
 * An on-screen switch on the level map. While active and visible it draws a base and an on or off
 * face, and it marks itself pressed when the player's tile matches its own. When the player steps
 * off a pressed switch, it plays the ending scene and stops the level. Its position lives in the
 * public posX and posY fields; the constructor sets them to 0 and leaves the switch inactive.
 */
package com.galnonor;

import java.io.IOException;

import javax.microedition.lcdui.Image;

final class Switch {
    public int posX;
    public int posY;
    public boolean active;
    private boolean pressed;
    private final Level level;
    private Image imageOn;
    private Image imageOff;
    private Image imageBase;

    public Switch(Level level, int x, int y) {
        this.level = level;
        this.active = false;
        this.posX = 0;
        this.posY = 0;
        this.pressed = false;

        try {
            this.imageOn = Image.createImage("/gfx/Tru.png");
            this.imageOff = Image.createImage("/gfx/Fols.png");
            this.imageBase = Image.createImage("/gfx/Til.png");
        } catch (IOException e) {
            GameView.getApp(Level.getCanvas(this.level)).exception(e);
        }
    }

    public final void update() {
        if (this.active) {
            if (this.posX + 16 > Level.getCameraX(this.level) && this.posX < Level.getCameraX(this.level) + GameView.getCanvasWidth(Level.getCanvas(this.level))) {
                if (this.posY + 16 > Level.getCameraY(this.level) && this.posY < Level.getCameraY(this.level) + GameView.getCanvasHeight(Level.getCanvas(this.level))) {
                    // The base is drawn 32 px and the face 16 px below posY.
                    GameView.getCanvasGraphics(Level.getCanvas(this.level)).drawImage(this.imageBase, this.posX - Level.getCameraX(this.level), this.posY - Level.getCameraY(this.level) + 32, 0);
                    GameView.getCanvasGraphics(Level.getCanvas(this.level)).drawImage(this.pressed ? this.imageOn : this.imageOff, this.posX - Level.getCameraX(this.level), this.posY - Level.getCameraY(this.level) + 16, 0);
                    // Compares tile-aligned player coordinates: a player at 37, 70 counts as
                    // standing on 32, 64.
                    if (Level.getPlayerX(this.level) / 16 << 4 == this.posX && Level.getPlayerY(this.level) / 16 << 4 == this.posY) {
                        this.pressed = true;
                    } else if (this.pressed) {
                        // Player stepped off the switch: play the ending scene and stop the level
                        this.pressed = false;
                        // spawnRunners comes first because run updates every runner that
                        // spawnRunners creates.
                        MainMenu.getClosingScene(Level.getCanvas(this.level).menu).spawnRunners();
                        MainMenu.getClosingScene(Level.getCanvas(this.level).menu).run();
                        // Runs only after the blocking ending scene has returned.
                        Level.clearRunning(this.level, false);
                    }
                }

            }
        }
    }
}
