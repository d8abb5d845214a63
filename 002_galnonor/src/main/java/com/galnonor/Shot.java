package com.galnonor;

final class Shot
{
    public int state;
    public int direction;
    public int x;
    public int y;
    private final Level level;

    /**
     * Creates an empty projectile.
     *
     * @param level level reference
     */
    public Shot(Level level)
    {
        this.level = level;

        state = 0;
        x = 0;
        y = 0;
        direction = 0;
    }

    /**
     * Moves the projectile horizontally and checks collisions
     * with enemies, player and level tiles.
     */
    public final void move()
    {
        if (state != 0)
        {
            if (direction == 0) x += 6;
            else x -= 6;

            // Remove projectile if it goes out of bounds
            if (x >= 1024 || x < 0)
            {
                state = 0;
                return;
            }

            // Player projectile -> check enemy collision
            if (state == 1)
            {
                // An enemy only loses part of its death countdown per hit, and the shot is
                // cleared.
                for (int i = 0; i < 32; i++)
                {
                    if (Level.getEnemies(level)[i].contains(x, y) && Enemy.isAlive(Level.getEnemies(level)[i]))
                    {
                        Level.getEnemies(level)[i].hit();

                        // Destroy bullet
                        state = 0;
                        break;
                    }
                }
            }
            // Enemy projectile -> check player collision
            else
            {
                if (Level.isInsidePlayer(level, x, y))
                {
                    level.loseLife();

                    // Destroy bullet
                    state = 0;
                }
            }

            // Destroy bullet if it hits a solid tile
            if (Level.getTiles(level)[y / 16][x / 16] < 25) state = 0;
        }
    }
}
