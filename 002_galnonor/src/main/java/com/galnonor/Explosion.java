package com.galnonor;

import java.io.IOException;

/**
 * Only one explosion exists, so starting another moves it and restarts its count.
 */
final class Explosion{
    private int frame;
    private int x;
    private int y;
    private boolean active;
    private Animation anim;
    private final Level level;

    /**
     * Creates the explosion effect and loads its animation.
     *
     * @param level level reference
     */
    public Explosion(Level level)
    {
        this.level = level;

        try
        {
            anim = Animation.load("/gfx/Boom.png", 16, 125);
        }
        catch (IOException e)
        {
            GameView.getApp(Level.getCanvas(level)).exception(e);
        }
    }

    /**
     * Draws and updates the explosion animation if active.
     */
    public final void draw()
    {
        if (active)
        {
            anim.drawFrame(GameView.getCanvasGraphics(Level.getCanvas(level)), x - Level.getCameraX(level), y - Level.getCameraY(level));
            anim.advance();
            frame++;

            // Draw is called once per game loop pass, so the effect lasts 10 passes.
            if (frame >= 10)
            {
                active = false;
            }
        }
    }

    /**
     * Starts the explosion animation at the given position.
     */
    public final void start(int x, int y)
    {
        active = true;
        frame = 0;
        this.x = x;
        this.y = y;
    }
}
