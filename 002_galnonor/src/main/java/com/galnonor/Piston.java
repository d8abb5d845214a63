/*
 * A lift block on the tile grid: start places it once, and activate triggers a ride when the
 * player's tile matches its key. Update then moves it 8 px per call toward limitY or back to its
 * home row, carrying the player and drawing the head and shaft. It edits the Level's tile map and
 * player fields directly, using 16 px tiles throughout.
 */
package com.galnonor;

final class Piston {
    /**
     * True only while the piston is travelling between its two ends.
     */
    public boolean active;
    private boolean started;
    private int x;
    private int y;
    private int homeY;
    private boolean movingUp;
    private int limitY;
    private long lastMoveTime;
    // Tile column in the high byte, tile row in the low byte
    private int tileKey;
    private final Level level;

    Piston(Level level) {
        this.level = level;
    }

    public final boolean start(int x, int y, int limitY) {
        if (!this.started) {
            // Example: x 48, y 80 gives column 3, row 5, so the key is 3 << 8 | 5 = 773.
            this.tileKey = x / 16 << 8 | y / 16;
            this.started = true;
            this.active = false;
            this.x = x;
            this.y = y;
            this.homeY = y;
            this.movingUp = false;
            this.limitY = limitY;
            this.lastMoveTime = 0L;
            return true;
        } else {
            return false;
        }
    }

    public final boolean activate(int tileX, int tileY) {
        if (this.active) {
            return false;
        } else {
            long time = System.currentTimeMillis();
            // One-second cooldown since the last stop; the lastMoveTime of 0 set by start lets the
            // first activation through.
            if (time - this.lastMoveTime < 1000L) {
                return false;
            } else if ((tileX << 8 | tileY) == this.tileKey) {
                // Snaps the player to the left edge of its tile, so x 53 becomes 48 and the player
                // rides aligned with the column.
                Level.setPlayerX(this.level, Level.getPlayerX(this.level) / 16 << 4);
                Level.clearRightSpeed(this.level, Level.setLeftSpeed(this.level, 0));
                Level.clearFallSpeed(this.level, 0);
                // Marks the tile under the piston with 28 while it moves; reset puts 18 back at
                // the stopping tile.
                Level.getTiles(this.level)[tileY][tileX] = 28;
                this.active = true;
                // Direction flips on each ride, so rides alternate up and down.
                this.movingUp = !this.movingUp;
                return true;
            } else {
                return false;
            }
        }
    }

    private void reset() {
        this.active = false;
        Level.getTiles(this.level)[this.y / 16][this.x / 16] = 18;
        this.lastMoveTime = System.currentTimeMillis();
        // Rekeys to the tile where the piston stopped, so at the top the player must stand on the
        // raised tile to ride back down.
        this.tileKey = this.x / 16 << 8 | this.y / 16;
    }

    public final void update() {
        if (this.started) {
            // The piston only advances and draws while its column and either end of its travel
            // overlap the view, so a piston out of sight pauses mid-ride.
            if (this.x + 16 > Level.getCameraX(this.level)) {
                if (this.x < Level.getCameraX(this.level) + GameView.getCanvasWidth(Level.getCanvas(this.level))) {
                    if (this.homeY + 16 > Level.getCameraY(this.level) || this.y + 16 > Level.getCameraY(this.level)) {
                        if (this.homeY < Level.getCameraY(this.level) + GameView.getCanvasHeight(Level.getCanvas(this.level)) || this.y < Level.getCameraY(this.level) + GameView.getCanvasHeight(Level.getCanvas(this.level))) {
                            if (this.active) {
                                if (this.movingUp) {
                                    this.y -= 8;
                                    // The player moves by the same 8 px so it stays on the head.
                                    Level.setPlayerY(this.level, Level.getPlayerY(this.level) - 8);
                                    if (this.y <= this.limitY) {
                                        this.reset();
                                    }
                                } else {
                                    this.y += 8;
                                    Level.setPlayerY(this.level, Level.getPlayerY(this.level) + 8);
                                    if (this.y >= this.homeY) {
                                        this.reset();
                                    }
                                }
                            }

                            // Shaft pieces start at the tile row below the head and run down to
                            // home: y 72 with home 128 draws pieces at 80, 96, 112 and 128.
                            for (int i = (this.y / 16 << 4) + 16; i < this.homeY + 16; i += 16) {
                                GameView.getCanvasGraphics(Level.getCanvas(this.level)).drawImage(Level.getTileImages(this.level)[21], this.x - Level.getCameraX(this.level), i - Level.getCameraY(this.level), 0);
                            }

                            GameView.getCanvasGraphics(Level.getCanvas(this.level)).drawImage(Level.getTileImages(this.level)[18], this.x - Level.getCameraX(this.level), this.y - Level.getCameraY(this.level), 0);
                        }
                    }
                }
            }
        }
    }

    static boolean clearStarted(Piston piston, boolean started) {
        return piston.started = false;
    }
}
