/*
 * Holds one level: a 64-by-32 byte tile map, the player's position and speeds, the camera, and
 * fixed pools of pistons, corpses, enemies and shots. The constructor builds the pools and cuts
 * every image from sprite sheets. loadLevel resets that state, reads the map, places the objects
 * its marker tiles name, and then calls gameLoop. gameLoop runs until running is false, drawing
 * everything first and then updating enemies, shots and the player, about every 30 ms. Enemy, Shot
 * and other classes reach the private fields through the static accessors at the end, so they all
 * share this one instance's state.
 */
package com.galnonor;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The map is 32 rows by 64 columns of 16-pixel tiles, so the level is 1024 by 512 pixels. Objects
 * come from fixed pools: 16 pistons, 16 corpses, 32 enemies and 32 shots.
 */
final class Level {
    /**
     * gameLoop checks this at the top of each pass. loadLevel sets it; a pause result of 1, a map
     * read failure or clearRunning clears it.
     */
    private boolean running;
    private final GameView canvas;
    private final Explosion explosion;
    private final Piston[] pistons = new Piston[16];
    /**
     * corpseX, corpseY and corpseVisible are parallel arrays: slot i is one corpse, and only
     * visible slots are drawn.
     */
    private final int[] corpseX = new int[16];
    private final int[] corpseY = new int[16];
    private final boolean[] corpseVisible = new boolean[16];
    private final Enemy enemies[] = new Enemy[32];
    private final Shot[] shots = new Shot[32];
    private final Switch exit;

    private Image deadRobotImage;
    private Image[] tileImages;
    /**
     * Indexed [row][column], and each value indexes tileImages. isSolid and Shot treat values
     * below 25 as solid and 25 or more as open.
     */
    private byte[][] tiles;

    private Animation[] playerAnims;
    private Image[] playerFireImages;
    private Animation[] enemyAnims;
    private Image[] enemyFireImages;

    private int playerX;
    private int playerY;
    private int cameraX;
    private int cameraY;

    /**
     * 0 when the player last moved right, 1 when moving left. It indexes playerAnims and
     * playerFireImages.
     */
    private int facing;
    /**
     * The player moves speed/2 pixels per pass in each direction. Keys raise a speed only while it
     * is below 8, so walking tops out at 4 pixels.
     */
    private int leftSpeed;
    private int rightSpeed;
    private int fallSpeed;
    private boolean jumping;
    /**
     * Pixels risen in the current jump pass. Starting at 6 and dropping by one each pass gives a
     * rise of 6+5+4+3+2+1 = 21 pixels.
     */
    private int jumpTimer;

    private int lives;
    /**
     * The exit's tile packed as (row << 8) | column. For example, row 3, column 10 gives 778.
     */
    private int exitTile;
    private Sprite hud;

    /**
     * Creates the level, loads all graphics and initializes the object pools.
     *
     * @param canvas game canvas
     */
    public Level(GameView canvas)
    {
        this.canvas = canvas;

        int i;

        exit = new Switch(this, 0, 0);
        running = false;

        // Initialize objects
        explosion = new Explosion(this);
        // Pool sizes must match the counts used in the loops below: 16 pistons and 32 enemies and
        // shots.
        for (i = 0; i < 16; i++) pistons[i] = new Piston(this);

        for (i = 0; i< 32; i++)
        {
            shots[i] = new Shot(this);
        }

        for (i = 0; i< 32; i++) enemies[i] = new Enemy(this);

        try
        {
            tiles = new byte[32][64];

            Image tileImage = Image.createImage("/gfx/Tile.png");
            tileImages = new Image[49];
            // The tile sheet is one strip of 16-pixel tiles. Tile i is cut at x = 16*(i-1), so
            // tile 1 comes from x 0 and tile 48 from x 752. Slot 0 is left unset.
            for (i = 1; i < 49; i++)
            {
                tileImages[i] = Image.createImage(tileImage, (i << 4) - 16, 0, 16, 16, 0);
            }


            // Load player animations
            Image playerSheet = Image.createImage("/gfx/Gamer.png");

            // The two 32-pixel frames start at x 0 and x 31. Index 0 is used while facing right
            // and index 1 while facing left.
            Image playerF0 = Image.createImage(playerSheet, 0, 0, 32, 32, 0);
            Image playerF1 = Image.createImage(playerSheet, 31, 0, 32, 32, 0);

            playerAnims = new Animation[2];
            playerAnims[0] = Animation.split(playerF0, 16, 125);
            playerAnims[1] = Animation.split(playerF1, 16, 125);


            // Load player attack animations
            Image playerAttackSheet = Image.createImage("/gfx/Gamer_fire.png");

            playerFireImages = new Image[2];
            playerFireImages[0] = Image.createImage(playerAttackSheet, 0, 0, 16, 32, 0);
            playerFireImages[1] = Image.createImage(playerAttackSheet, 15, 0, 16, 32, 0);


            // Load dead robot image
            deadRobotImage = Image.createImage("/gfx/Dead_robot.png");

            // Load enemies
            Image enemySheet = Image.createImage("/gfx/Enemy.png");

            Image enemyF0 = Image.createImage(enemySheet, 0, 0, 32, 32, 0);
            Image enemyF1 = Image.createImage(enemySheet, 31, 0, 32, 32, 0);

            enemyAnims = new Animation[2];
            enemyAnims[0] = Animation.split(enemyF0, 16, 125);
            enemyAnims[1] = Animation.split(enemyF1, 16, 125);


            // Load enemy attack animations
            Image enemyAttackSheet = Image.createImage("/gfx/Enemy_fire.png");

            enemyFireImages = new Image[2];
            enemyFireImages[0] = Image.createImage(enemyAttackSheet, 0, 0, 16, 32, 0);
            enemyFireImages[1] = Image.createImage(enemyAttackSheet, 15, 0, 16, 32, 0);


            // Load bottom panel
            Image borderBottom = Image.createImage("/gfx/Down_panel.png");

            // Create the HUD sprite
            hud = Sprite.create(Image.createImage(GameView.getCanvasWidth(canvas), 16), 0, GameView.getCanvasHeight(canvas) - 16);

            Graphics hudG = hud.getImage().getGraphics();
            // The 128-pixel bottom border image is repeated across the canvas width, and the right
            // panel is drawn over its last 60 pixels.
            for (i = 0; i < GameView.getCanvasWidth(canvas); i += 128)
            {
                hudG.drawImage(borderBottom, i, 0, 0);
            }
            hudG.drawImage(Image.createImage("/gfx/Right_panel.png"), GameView.getCanvasWidth(canvas) - 60, 0, 0);
        }
        catch (IOException e)
        {
            // On a load failure, the fields after the failing image stay null.
            GameView.getApp(canvas).exception(e);
        }
    }

    /**
     * Main game loop executed while the level is running.
     * Handles rendering, input, physics and win/death conditions.
     */
    private void gameLoop() {
        int keys;

        while (true){
        if (!(running)) break;

        // Center camera on the player
        cameraX = playerX + 16 - GameView.getCanvasWidth(canvas) / 2;
        // Centres the camera on the 16-by-32 player. With a 176x208 canvas and the player at
        // (300,100): cameraX = 300+16-88 = 228 and cameraY = 100+32-104 = 28.
        cameraY = playerY + 32 - GameView.getCanvasHeight(canvas) / 2;

        if (cameraX < 0) cameraX = 0;
        if (cameraY < 0) cameraY = 0;

        // Keep camera inside the level bounds
        if (cameraX > 1024 - GameView.getCanvasWidth(canvas)) cameraX = 1024 - GameView.getCanvasWidth(canvas);
        if (cameraY > 512 - GameView.getCanvasHeight(canvas)) cameraY = 512 - GameView.getCanvasHeight(canvas);

        // Convert camera pixel position to tile indexes
        int fromX = cameraX/16;
        // The to-indexes are inclusive, so a partly visible edge tile is drawn. Example: cameraX
        // 228 on a 176-pixel canvas gives columns 14 through 404/16 = 25.
        int toX = (cameraX + GameView.getCanvasWidth(canvas))/16;
        int fromY = cameraY/16;
        int toY = (cameraY + GameView.getCanvasHeight(canvas))/16;

        // Ensure indexes stay inside the tile array
        if (fromX < 0) fromX = 0;
        if (fromY < 0) fromY = 0;
        // The clamps keep the loops inside the 64-column, 32-row array.
        if (toX > 63) toX = 63;
        if (toY > 31) toY = 31;

        // Draw only visible tiles
        for (int i = fromY; i <= toY; i++)
        {
            for (int j = fromX; j <= toX; j++)
            {
                GameView.getCanvasGraphics(canvas).drawImage(tileImages[tiles[i][j]], (j << 4) - cameraX, (i << 4) - cameraY, 0);
            }
        }

        // Draw pistons
        for (int i = 0; i < 16; i++) pistons[i].update();

        // Draw dead enemy corpses
        for (int i = 0; i< 16; i++)
        {
            if (corpseVisible[i])
            {
                GameView.getCanvasGraphics(canvas).drawImage(deadRobotImage, corpseX[i] - cameraX, corpseY[i] - cameraY, 0);
            }
        }

        // Draw player (fire frame while the fire key is pressed)
        if (GameView.getLastKey(canvas) == GameView.KEY_NUM5 || GameView.getLastKey(canvas) == -5)
        {
            GameView.getCanvasGraphics(canvas).drawImage(playerFireImages[facing], playerX - cameraX, playerY - cameraY, 0);
        }
        else
        {
            playerAnims[facing].drawFrame(GameView.getCanvasGraphics(canvas), playerX - cameraX, playerY - cameraY);
        }

        // Draw enemies and their projectiles
        for (int i = 0; i < 32; i++)
        {
            enemies[i].draw();

            // State 1 is a player shot, drawn red; state 2 is an enemy shot, drawn blue; state 0
            // is a free slot.
            if (shots[i].state != 0)
            {
                if (shots[i].state == 1)
                {
                    GameView.getCanvasGraphics(canvas).setColor(0xFF0000);
                }
                else
                {
                    GameView.getCanvasGraphics(canvas).setColor(0x00FF);
                }

                GameView.getCanvasGraphics(canvas).fillRect(shots[i].x - cameraX, shots[i].y - cameraY, 4, 4);
            }
        }

        // Draw explosion animation if active
        explosion.draw();

        // Draw HUD elements
        hud.draw(GameView.getCanvasGraphics(canvas));

        // Draw lives bar
        GameView.getCanvasGraphics(canvas).setColor(0xAA90);

        // One 13-pixel square per remaining life, 14 pixels apart. Three lives give squares at x
        // 1, 15 and 29.
        int i = 0;
        while (true)
        {
            if (!(i < lives)) break;

            GameView.getCanvasGraphics(canvas).fillRect(1 + i * 14, GameView.getCanvasHeight(canvas) - 14, 13, 13);
            i++;
        }
        if (exit != null) exit.update();

        // Update enemy AI and weapons
        for (i = 0; i < 32; i++)
        {
            // Both pools have 32 entries, so one loop updates enemy i and moves shot i.
            enemies[i].update();
            shots[i].move();
        }

        // While any piston is active, input and player physics stop, but enemies and shots above
        // keep updating.
        if (!(anyPistonActive())) {
            // Get keyboard state
            keys = canvas.getKeyStates();

            // Animate walking
            if ((keys & GameView.LEFT_PRESSED) != 0 || (keys & GameView.RIGHT_PRESSED) != 0)
            {
                playerAnims[facing].advance();
            }

            // Movement with acceleration
            if ((keys & GameView.LEFT_PRESSED) != 0)
            {
                if (leftSpeed < 8) leftSpeed++;
                facing = 1;
            }
            else if (leftSpeed > 0) leftSpeed--;

            if ((keys & GameView.RIGHT_PRESSED) != 0)
            {
                if (rightSpeed < 8) rightSpeed++;
                facing = 0;
            }
            else if (rightSpeed > 0) rightSpeed--;

            // The key is read and then reset to 0, so one press fires, jumps or pauses only once.
            i = GameView.getLastKey(canvas);
            GameView.resetKey(canvas, 0);

            switch (i)
            {
                // Attack
                case -5:
                case GameView.KEY_NUM5:
                    // The shot leaves from x+9 facing right or x+3 facing left. The 3 added to the
                    // opposite speed is recoil. It can push that speed past 8, because the cap
                    // applies only to key increments. Example: firing left with rightSpeed 0 gives
                    // 3, a 1-pixel shove right on the next pass before it decays.
                    switch (facing)
                    {
                        case 0:
                            spawnShot(1, playerX + 9, playerY + 10, facing);
                            leftSpeed += 3;
                            break;
                        case 1:
                            spawnShot(1, playerX + 3, playerY + 10, facing);
                            rightSpeed += 3;
                            break;
                    }
                    break;

                // Jump
                case -1:
                case GameView.KEY_NUM2:
                    // Moves the player one pixel down, tests for collision and moves back. A jump
                    // starts only when something solid is directly underfoot.
                    playerY++;
                    if (isSolid(playerX, playerY))
                    {
                        jumping = true;
                        jumpTimer = 6;
                    }
                    playerY--;
                    break;

                // Pause menu
                case -7:
                case GameView.KEY_NUM9:
                    // A pause screen result of 1 ends the loop; other results resume play.
                    if (MainMenu.getPauseScreen(canvas.menu).run() == 1) running = false;
                    break;
            }
        }

        if (!(anyPistonActive()))
        {
            // Check enemy bullet collision with the player
            for (i = 0; i < 32; i++)
            {
                // Enemy shots in the player's box cost a life here, and Shot.move also checks
                // this. The strict comparisons exclude the box's edges.
                if (shots[i].state == 2
                        && shots[i].x > playerX
                        && shots[i].x < playerX + 16
                        && shots[i].y > playerY
                        && shots[i].y < playerY + 32)
                {
                    loseLife();
                    shots[i].state = 0;
                }
            }

            // Apply horizontal movement
            playerX -= leftSpeed / 2;
            playerX += rightSpeed / 2;

            // The player is pushed back out of a wall against the net direction of motion, one
            // pixel at a time. When the speeds are equal there is no push.
            if (leftSpeed > rightSpeed)
            {
                while (isSolid(playerX, playerY))
                {
                    playerX++;
                }
            }
            else if (leftSpeed < rightSpeed)
            {
                while (isSolid(playerX, playerY))
                {
                    playerX--;
                }
            }

            // Apply jump or gravity
            if (jumping)
            {
                // While jumping, the player rises jumpTimer pixels. The pass that finds the timer
                // at 0 ends the jump, and gravity then starts from fallSpeed 0.
                playerY -= jumpTimer;
                if (jumpTimer > 0) jumpTimer--;
                else
                {
                    jumping = false;
                    fallSpeed = 0;
                }

                // A head bump ends the jump, and the player is pushed down until clear.
                if (isSolid(playerX, playerY))
                {
                    jumping = false;
                    fallSpeed = 0;

                    while (isSolid(playerX, playerY))
                    {
                        playerY++;
                    }
                }
            }
            else playerY += fallSpeed / 2;

            if (isSolid(playerX, playerY))
            {
                // The speed before landing is kept in i because fallSpeed is zeroed first. Above
                // 20, which means 10 or more pixels per pass, the landing costs a life.
                i = fallSpeed;

                fallSpeed = 0;
                if (i > 20) loseLife();

                while (isSolid(playerX, playerY))
                {
                    playerY--;
                }
            }
            else
            {
                // Gravity adds 1 per pass up to 32, so the fastest fall is 16 pixels per pass.
                if (fallSpeed < 32) fallSpeed++;
            }

            // Check exit tile
            if ((((playerY / 16) << 8) | (playerX / 16)) == exitTile)
            {
                i = GameView.getApp(canvas).getLvl();
                // The (byte) cast wraps the next level number into -128..127, so 127 becomes -128.
                // loadLevel then restarts the loop inside this call.
                i = (byte) (i + 1);
                GameView.getApp(canvas).putLvl((byte) i);
                loadLevel(i);
            }

            // Activate a piston when the tile below the player is 18
            if (tiles[(playerY / 16) + 2][playerX / 16] == 18)
            {
                int tileX = playerX / 16;
                int tileY = (playerY / 16) + 2;

                // The first piston that accepts activation stops the search.
                for (i = 0; i < 16;)
                {
                    // i is advanced inside the index, so the loop also ends after all 16 pistons
                    // decline.
                    if (pistons[i++].activate(tileX, tileY)) break;
                }
            }
        }

        canvas.flushGraphics();

        try
        {
            // About 30 passes a second: the per-pass speeds are set for that pace.
            Thread.sleep(30);
        }
        catch (InterruptedException e)
        {
            GameView.getApp(canvas).exception(e);
        }
    }

        }

    /**
     * Checks if the given position collides with a solid tile.
     *
     * @param x pixel x
     * @param y pixel y
     * @return true if solid
     */
    private boolean isSolid(int x, int y)
    {
        int left, right, top, middle, bottom;

        // Tests six points: the left and right columns, each at the top, middle and bottom rows of
        // the 32-pixel-tall box. The position is free only if all six tiles are 25 or more.
        // Example: x 20 gives columns 1 and 35/16 = 2.
        left = x/16;
        right = (x+15)/16;
        top = y/16;
        middle = (y+15)/16;
        bottom = (y+31)/16;

        return !((tiles[top][left] >= 25 && tiles[middle][left] >= 25 && tiles[bottom][left] >= 25 && tiles[top][right] >= 25 && tiles[middle][right] >= 25 && tiles[bottom][right] >= 25));
    }

    /**
     * Loads a level map from the game resources.
     *
     * @param lvl level number (loads /map/MapX.bin)
     */
    public final void loadLevel(int lvl)
    {
        int i;

        facing = 0;
        exit.active = false;

        running = true;

        // Reset player position
        playerY = 16;
        playerX = 16;
        // Lives are reset to 3 on every level load, including the reload after game over.
        lives = 3;
        fallSpeed = 0;

        for (i = 0; i < 16; i++)
        {
            Piston.clearStarted(pistons[i], false);
        }

        for (i = 0; i< 16; i++) corpseVisible[i] = false;

        // Clears all pools before the map is read, because marker tiles spawn enemies, corpses and
        // pistons into the first free slots.
        for (i = 0; i< 32; i++) Enemy.clearAlive(enemies[i], false);

        for (i = 0; i< 32; i++)
        {
            shots[i].state = 0;
        }

        try
        {
            // Level 2 reads /map/Map2.bin: 2048 bytes, read row by row, 64 per row. If the
            // resource is missing the stream is null, so the first read throws and the general
            // catch below runs.
            DataInputStream is = new DataInputStream(getClass().getResourceAsStream("/map/Map" + lvl + ".bin"));

            for (i = 0; i < 32; i++)
            {
                for (int j = 0; j < 64; j++)
                {
                    boolean done = false;

                    tiles[i][j] = is.readByte();

                    switch (tiles[i][j])
                    {
                        // Exit position
                        case 51:
                            // Marker tiles are replaced by 28, an open tile, once their object is
                            // placed.
                            tiles[i][j] = 28;
                            exitTile = (i << 8) | j;
                            break;

                        // Enemy placement
                        case 49:
                            tiles[i][j] = 28;
                            spawnEnemy(j << 4, i << 4);
                            break;

                        // Corpse placement
                        case 50:
                            tiles[i][j] = 28;
                            addCorpse(j << 4, i << 4);
                            break;

                        case 53:
                            tiles[i][j] = 28;
                            exit.active = true;
                            exit.posX = j << 4;
                            exit.posY = i << 4;
                            break;

                        case 18:
                            // Scans upward from the piston's row until a tile 20 is found. The
                            // rows above were already read, since rows load top to bottom. The
                            // post-decrement leaves c one row above the 20. Example: 18 at row 10
                            // and 20 at row 7 gives c = 6 and targetY = 96+65 = 161. With no 20
                            // above, c goes negative and the index error lands in the general
                            // catch.
                            int c = i;

                            while (!done)
                            {
                                if (tiles[c--][j] == 20) done = true;
                            }

                            // Piston origin
                            spawnPiston(j << 4, i << 4, (c << 4) + 65);
                    }
                }
            }
            is.close();
        }
        catch (IOException e)
        {
            GameView.getApp(canvas).exception(e);
        }
        catch (Exception e)
        {
            // Any other exception, such as the next map file not existing, runs the closing scene
            // and stops the level.
            MainMenu.getClosingScene(canvas.menu).spawnRunners();
            MainMenu.getClosingScene(canvas.menu).run();

            running = false;
        }

        // If running was cleared above, gameLoop returns on its first check.
        gameLoop();
    }

    /**
     * Spawns a projectile from the given coordinates.
     *
     * @param state 1 = player shot, 2 = enemy shot
     * @param dir 0 = right, 1 = left
     */
    private void spawnShot(int state, int x, int y, int dir)
    {
        boolean doSpawn;
        // Fills the first free slot. When all 32 are busy, the shot is dropped.
        for (int i = 0; i < 32;)
        {
            Shot shot = shots[i];

            doSpawn = false;
            if (shot.state == 0)
            {
                shot.state = state;
                shot.direction = dir;
                shot.x = x;
                shot.y = y;
                doSpawn = true;
            }

            if(doSpawn) break;
            else i++;
        }
    }

    /**
     * Spawns an enemy at the given coordinates.
     */
    private void spawnEnemy(int x, int y)
    {
        int i = 0;

        while (true)
        {
            if (!(i < 32)) break;
            // Enemy.spawn refuses slots that are alive, so the search goes on to the next slot. A
            // 33rd enemy is ignored.
            if (enemies[i++].spawn(x, y)) break;
        }
    }

    /**
     * Registers a dead enemy corpse at the given position.
     */
    private void addCorpse(int x, int y)
    {
        int i = 0;

        while (true)
        {
            // Corpses beyond 16 are ignored.
            if (!(i < 16)) break;
            if (!(corpseVisible[i++])) {
                corpseVisible[i-1] = true;
                corpseX[i-1] = x;
                corpseY[i-1] = y;
                break;
            }
        }
    }

    /**
     * Takes one life from the player and ends the game when none are left.
     */
    public final void loseLife()
    {
        lives--;
        // The game ends on the loss that takes lives below 0, which is the fourth loss from 3. The
        // game-over screen is shown, and the MainMenu level reloads the stored level number.
        if (lives < 0)
        {
            MainMenu.getGameOverScreen(canvas.menu).show();
            MainMenu.getLevel(canvas.menu).loadLevel(GameView.getApp(canvas).getLvl());
        }
    }

    /**
     * Checks if there is at least one active piston.
     */
    private boolean anyPistonActive()
    {
        int i = 0;
        while (true)
        {
            if (!(i < 16))
            {
                return false;
            }
            if (pistons[i++].active)
            {
                return true;
            }
        }
    }

    /**
     * Attempts to spawn a new piston in the first available slot.
     */
    private void spawnPiston(int x, int y, int targetY)
    {
        int i = 0;
        while (true)
        {
            if (!(i < 16)) break;
            // Stops at the first piston whose start returns true. Markers beyond the pool's
            // capacity get no piston.
            if (pistons[i++].start(x, y, targetY)) break;
        }
    }

    static Enemy[] getEnemies(Level level)
    {
        return level.enemies;
    }

    /**
     * Checks if a point is inside the player's bounding box.
     */
    static boolean isInsidePlayer(Level level, int x, int y)
    {
        return x > level.playerX
                && x < level.playerX + 16
                && y > level.playerY
                && y < level.playerY + 32;
    }

    static byte[][] getTiles(Level level)
    {
        return level.tiles;
    }

    static int getCameraX(Level level)
    {
        return level.cameraX;
    }

    static GameView getCanvas(Level level)
    {
        return level.canvas;
    }

    static Image[] getEnemyFireImages(Level level)
    {
        return level.enemyFireImages;
    }

    static int getCameraY(Level level)
    {
        return level.cameraY;
    }

    static Animation[] getEnemyAnims(Level level)
    {
        return level.enemyAnims;
    }

    static int getPlayerY(Level level)
    {
        return level.playerY;
    }

    static int getPlayerX(Level level)
    {
        return level.playerX;
    }

    /**
     * Spawns an enemy shot; the state argument is ignored.
     */
    static void spawnEnemyShot(Level level, int state, int x, int y, int dir)
    {
        level.spawnShot(2, x, y, dir);
    }

    static boolean isSolidAt(Level level, int x, int y)
    {
        return level.isSolid(x, y);
    }

    static Explosion getExplosion(Level level)
    {
        return level.explosion;
    }

    static int setPlayerX(Level level, int x)
    {
        level.playerX = x;
        // Returns the value it stores.
        return x;
    }

    static int setLeftSpeed(Level level, int speed)
    {
        level.leftSpeed = speed;
        return speed;
    }

    // Always resets the speed to zero
    static int clearRightSpeed(Level level, int speed)
    {
        level.rightSpeed = 0;
        return 0;
    }

    // Always resets the speed to zero
    static int clearFallSpeed(Level level, int speed)
    {
        level.fallSpeed = 0;
        return 0;
    }

    static int setPlayerY(Level level, int y)
    {
        level.playerY = y;
        return y;
    }

    static Image[] getTileImages(Level level)
    {
        return level.tileImages;
    }

    // Always stops the level
    static boolean clearRunning(Level level, boolean value)
    {
        level.running = false;
        return false;
    }
}
