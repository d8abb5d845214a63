package com.galnonor;

/**
 * Enemies use the same 16x32 box and passable-tile rule as the player.
 */
final class Enemy
{
    private boolean alive;
    private boolean hurt;
    private int x;
    private int y;
    private int facing;
    private int rightSpeed;
    private int leftSpeed;
    private int fallSpeed;
    private int turnLeftCount;
    private int deathTimer;
    private boolean shooting;

    private final Level level;

    /**
     * Creates an enemy instance (initially inactive).
     *
     * @param level level reference
     */
    public Enemy(Level level)
    {
        this.level = level;
        x = 0;
        y = 0;
        alive = false;
    }

    /**
     * Takes one hit off the enemy's death countdown.
     * When it runs out, the enemy explodes and disappears.
     */
    public final void hit()
    {
        deathTimer--;
        if (deathTimer < 0)
        {
            alive = false;

            // Trigger explosion at enemy position
            Level.getExplosion(level).start(x, y);
        }
    }

    /**
     * Checks if a point (x, y) is inside enemy bounding box.
     */
    public final boolean contains(int x, int y)
    {
        return
                x > this.x
                        && x < this.x+16
                        && y > this.y
                        && y < this.y+32;
    }

    /**
     * Activates the enemy at the given spawn position.
     *
     * @return true if successfully spawned
     */
    public final boolean spawn(int x, int y)
    {
        if (!alive)
        {
            deathTimer = 5;

            // Activate enemy
            alive = true;
            facing = 1;

            // Set spawn position
            this.x = x;
            this.y = y;

            // Reset movement and state variables
            hurt = false;
            turnLeftCount = 0;
            fallSpeed = 0;
            rightSpeed = 0;
            leftSpeed = 0;

            return true;
        }
        return false;
    }

    /**
     * Draws the enemy on screen.
     * Displays either walking animation or shooting frame.
     */
    public final void draw()
    {
        // Only horizontal visibility is checked. The shooting flag is cleared when drawn, so the
        // fire frame shows for one pass.
        if (alive)
        {
            // If enemy is inside camera view
            if(x+16 > Level.getCameraX(level) && x < Level.getCameraX(level)+GameView.getCanvasWidth(Level.getCanvas(level)))
            {
                // Draw shooting frame
                if (shooting)
                {
                    shooting = false;

                    GameView.getCanvasGraphics(Level.getCanvas(level)).drawImage(
                            Level.getEnemyFireImages(level)[facing],
                            x - Level.getCameraX(level),
                            y - Level.getCameraY(level),
                            0);
                }
                // Draw normal movement animation
                else
                {
                    Level.getEnemyAnims(level)[facing].drawFrame(
                            GameView.getCanvasGraphics(Level.getCanvas(level)),
                            x - Level.getCameraX(level),
                            y - Level.getCameraY(level));
                }
            }
        }
    }

    /**
     * Updates enemy logic:
     * - AI following the player
     * - Shooting chance
     * - Physics (gravity, horizontal movement, collisions)
     */
    public final void update()
    {
        if (alive)
        {
            // Check if enemy is visible
            if (x + 16 > Level.getCameraX(level) && x < Level.getCameraX(level) + GameView.getCanvasWidth(Level.getCanvas(level)))
            {
                // AI behavior only when close to the player vertically
                if (y > Level.getPlayerY(level) - 32 && y < Level.getPlayerY(level) + 32)
                {
                    Level.getEnemyAnims(level)[facing].advance();

                    // Turn right if player is to the right of enemy
                    if (x + 16 < Level.getPlayerX(level))
                    {
                        // Each speed is capped at 6 on increment, giving at most 3 pixels per
                        // pass.
                        if (rightSpeed < 6) rightSpeed++;
                        facing = 0;
                    }
                    else if (rightSpeed > 0) rightSpeed--;

                    // Turn left if player is to the left of enemy
                    if (x > Level.getPlayerX(level) + 16)
                    {
                        if (leftSpeed < 6) leftSpeed++;
                        facing = 1;
                    }
                    else if (leftSpeed > 0) leftSpeed--;

                    // Random chance to shoot
                    if(Math.abs(REPENT.getRandom(GameView.getApp(Level.getCanvas(level))).nextInt() % 75) == 0)
                    {
                        shooting = true;
                        switch(facing)
                        {
                            case 0:
                                Level.spawnEnemyShot(level, 2, x + 9, y + 10, facing);
                                // The recoil pushes against the facing direction, and this added 3
                                // can exceed the cap of 6.
                                leftSpeed += 3;
                                break;

                            case 1:
                                Level.spawnEnemyShot(level, 2, x + 3, y + 10, facing);
                                rightSpeed += 3;
                                break;
                        }
                    }
                }

                // --- Horizontal movement ---
                x -= leftSpeed / 2;
                x += rightSpeed / 2;

                // The enemy is pushed out of a wall against the net direction of motion, and not
                // at all when the speeds are equal.
                if (leftSpeed > rightSpeed)
                {
                    while (Level.isSolidAt(level, x, y))
                    {
                        x++;
                    }
                }
                else if(leftSpeed < rightSpeed)
                {
                    while (Level.isSolidAt(level, x, y))
                    {
                        x--;
                    }
                }

                // --- Vertical movement (gravity) ---
                y += fallSpeed / 2;

                if (Level.isSolidAt(level,x,y))
                {
                    // Hurt enemy if falling too fast
                    if (fallSpeed > 30) hit();

                    fallSpeed = 0;

                    while (Level.isSolidAt(level,x,y))
                    {
                        y--;
                    }
                }
                else
                {
                    if (fallSpeed < 32) fallSpeed++;
                }
            }
        }
    }

    // Always deactivates the enemy
    static boolean clearAlive(Enemy enemy, boolean value)
    {
        enemy.alive = false;
        return false;
    }

    static boolean isAlive(Enemy enemy)
    {
        return enemy.alive;
    }
}
