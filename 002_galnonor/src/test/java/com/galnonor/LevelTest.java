/*
 * Plays level 0 from the main menu and moves the player directly through Level's static setters.
 * It then checks positions, tiles, the camera, lives read from the HUD, and which screen the game
 * thread is in. Each test starts a new emulator and stops its game thread when done.
 */
package com.galnonor;

import static com.galnonor.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Playing level 0. The player stands at y 64 on Map0's ground. */
public class LevelTest {
    private Phone phone;

    @Before
    public void open() throws Exception {
        phone = Phone.atMenu();
    }

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void newGameStoresLevelZeroAndDropsThePlayerOntoTheGround() throws Exception {
        // Storing 1 first means that reading 0 afterwards shows New Game wrote level 0.
        phone.app.putLvl((byte) 1);
        phone.tap(Phone.SELECT);
        phone.waitForScreen("Level.gameLoop");
        final Level level = phone.level();
        assertEquals(0, phone.app.getLvl());
        assertEquals(18, Level.getTiles(level)[6][6]);
        assertEquals(16, Level.getPlayerX(level));
        waitFor("the landing", () -> Level.getPlayerY(level) == 64);
        // Each pixel is read from a fresh screenshot, so every part of the condition is checked
        // against the current frame.
        waitFor("player, corpse and three lives", () -> phone.pixel(24, 80) == 0x00C800
                && phone.pixel(50, 70) == 0x646464 && phone.lifeSquares() == 3);
    }

    @Test
    public void walkJumpCameraAndHardLanding() throws Exception {
        final Level level = phone.newGame();
        phone.hold(Phone.RIGHT);
        waitFor("walking right", () -> Level.getPlayerX(level) >= 40);
        phone.release(Phone.RIGHT);
        phone.hold(Phone.LEFT);
        // Walking left stops at x 16. Fifty ms later it is still 16, which shows the wall holds.
        waitFor("the wall", () -> Level.getPlayerX(level) == 16);
        Thread.sleep(50);
        assertEquals(16, Level.getPlayerX(level));
        phone.release(Phone.LEFT);
        assertEquals(0, Level.getCameraX(level));

        Level.setPlayerX(level, 300);
        // The camera is kept at player x + 16 - 88, so x 300 gives 228.
        waitFor("the camera on the player", () -> Level.getCameraX(level) == 300 + 16 - 88);
        phone.tap(Phone.UP);
        waitFor("the jump", () -> Level.getPlayerY(level) < 64);
        waitFor("landing again", () -> Level.getPlayerY(level) == 64);
        waitFor("no life lost", () -> phone.lifeSquares() == 3);
        Level.setPlayerX(level, 992);
        // At x 992 the camera is clamped to 1024 - 176 = 848 and does not follow any further.
        waitFor("the camera at the level's edge", () -> Level.getCameraX(level) == 1024 - 176);
        assertEquals(0, Level.getCameraY(level));

        // Into the pit: up does not jump in the air, and the long fall costs a life. The pit's
        // lift carries the player up, and the walk goes on to the exit.
        Level.setPlayerX(level, 768);
        // UP is tapped over and over during the fall to show that a jump in mid-air is ignored.
        while (Level.getPlayerY(level) < 240) {
            phone.tap(Phone.UP);
        }
        waitFor("one life lost", () -> phone.lifeSquares() == 2);
        waitFor("the lift out of the pit", () -> Level.getPlayerY(level) == 16);
        phone.hold(Phone.RIGHT);
        waitFor("map 1", () -> Level.getTiles(level)[6][6] == 1);
        phone.release(Phone.RIGHT);
    }

    @Test
    public void enemyShotInsideThePlayerCostsOneLifeAndIsSpent() throws Exception {
        final Level level = phone.newGame();
        // Pausing holds the game thread in PauseMenu.run, so the shot's fields can be changed
        // without the game loop moving it at the same time.
        phone.tap(Phone.KEY_9);
        phone.waitForScreen("PauseMenu.run");
        // Resumed, the pass goes on to Level's own check of enemy shots inside the player.
        Field shots = Level.class.getDeclaredField("shots");
        shots.setAccessible(true);
        Shot shot = ((Shot[]) shots.get(level))[0];
        // x 17 and y 74 lie inside the player, who stands at x 16, y 64.
        shot.x = 17;
        shot.y = 74;
        shot.direction = 0;
        shot.state = 2;
        phone.tap(Phone.SELECT);
        waitFor("a hit", () -> phone.lifeSquares() < 3);
        // After a further 200 ms only one life is gone and the shot's state is 0, so the shot
        // counts once.
        Thread.sleep(200);
        assertEquals(2, phone.lifeSquares());
        assertEquals(0, shot.state);
    }

    @Test
    public void sixthHitKillsTheEnemy() throws Exception {
        final Level level = phone.newGame();
        final Enemy enemy = Level.getEnemies(level)[0];
        // From x 300 the enemy at 480 is off screen, so it stands still and holds its fire.
        Level.setPlayerX(level, 300);
        for (int i = 0; i < 5; i++) {
            // Five SELECT shots leave the enemy alive and push the player left. KEY_5 then fires
            // the sixth shot.
            phone.tap(Phone.SELECT);
        }
        Thread.sleep(500);
        assertTrue(Enemy.isAlive(enemy));
        assertTrue("recoil", Level.getPlayerX(level) < 300);
        phone.tap(Phone.KEY_5);
        waitFor("the enemy to die", () -> !Enemy.isAlive(enemy));
    }

    @Test
    public void enemyWalksUpAndItsShotCostsALife() throws Exception {
        final Level level = phone.newGame();
        final Enemy enemy = Level.getEnemies(level)[0];
        Level.setPlayerX(level, 400);
        // The player is put at x 400, and the test waits until the enemy covers the point (420,
        // 74), then for its shot to cost a life.
        waitFor("the enemy next to the player", () -> enemy.contains(420, 74));
        waitFor("a hit", () -> phone.lifeSquares() < 3);
    }

    @Test
    public void hardLandingsCountDownTheLivesToGameOverAndARestart() throws Exception {
        final Level level = phone.newGame();
        // Each hard landing in the pit costs a life. Its lift carries the player up and a second
        // later back down; just after that ride the player is put back at the ground's height.
        Level.setPlayerX(level, 768);
        // The loop counts lives from 2 down to 0. Each pass waits for the top of the lift with
        // that many squares, then for the ride down to y 256. It then sets y to 64 so the next
        // fall lands hard again.
        for (int lives = 2; lives >= 0; lives--) {
            final int squares = lives;
            waitFor("the top after a hard landing", () -> Level.getPlayerY(level) == 16 && phone.lifeSquares() == squares);
            waitFor("the ride down", () -> Level.getPlayerY(level) == 256 && Level.getTiles(level)[18][48] == 18);
            Level.setPlayerY(level, 64);
        }
        phone.waitForScreen("GameOverScreen.show");
        waitFor("the game-over picture", () -> phone.pixel(88, 110) == 0xDC0000);
        phone.waitForScreen("Level.gameLoop");
        // After game over the level restarts with the player at x 16 and three lives.
        assertEquals(16, Level.getPlayerX(level));
        waitFor("three lives again", () -> phone.lifeSquares() == 3);
    }

    @Test
    public void liftCarriesThePlayerUpAndLaterDown() throws Exception {
        final Level level = phone.newGame();
        Level.setPlayerX(level, 100);
        waitFor("the top", () -> Level.getPlayerY(level) == 16);
        long top = System.currentTimeMillis();
        // Starting from x 100, the lift carries the player to x 96. The ride down comes at least
        // 900 ms later, and x stays 96.
        assertEquals(96, Level.getPlayerX(level));
        waitFor("the ride down", () -> Level.getPlayerY(level) == 64);
        assertTrue(System.currentTimeMillis() - top >= 900);
        assertEquals(96, Level.getPlayerX(level));
    }

    @Test
    public void exitTileStoresAndPlaysTheNextLevel() throws Exception {
        final Level level = phone.newGame();
        Level.setPlayerX(level, 960);
        waitFor("map 1", () -> Level.getTiles(level)[6][6] == 1);
        // The exit stores level 1 and puts the player back at x 16 on the new map.
        assertEquals(1, phone.app.getLvl());
        assertEquals(16, Level.getPlayerX(level));
    }

    @Test
    public void pauseResumesOrQuits() throws Exception {
        final Level level = phone.newGame();
        phone.tap(Phone.KEY_9);
        phone.waitForScreen("PauseMenu.run");
        // In the pause menu, Resume at (20, 55) is highlighted and the item at (20, 81) is grey.
        waitFor("resume highlighted", () -> phone.pixel(20, 55) == MenuTest.YELLOW
                && phone.pixel(20, 81) == MenuTest.GREY);
        phone.tap(Phone.SELECT);
        phone.waitForScreen("Level.gameLoop");
        assertEquals(16, Level.getPlayerX(level));
        // The right soft key pauses as well. DOWN then KEY_5 picks the second item, which goes
        // back to the main menu.
        phone.tap(Phone.RIGHT_SOFT);
        phone.waitForScreen("PauseMenu.run");
        phone.tap(Phone.DOWN);
        phone.tap(Phone.KEY_5);
        phone.waitForScreen("MainMenu.run");
    }
}
