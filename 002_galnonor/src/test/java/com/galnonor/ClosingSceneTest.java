/*
 * Each test starts on map 1 with the player landed and stops the game thread afterwards. The tests
 * then check the game's path to the menu, either from the floor switch or through the closing
 * scene, by reading rows and pixels of the screen and timing how long each phase lasts.
 */
package com.galnonor;

import static com.galnonor.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The closing scene, from the floor switch and from the last map's exit. */
public class ClosingSceneTest {
    /**
     * RUNNER_ROW works out to 220 - 57 - 16 = 147.
     */
    static final int RUNNER_ROW = 220 - 57 - 16, STANDING = 0x0064A0, WALKING = 0x00A0DC, END = 0xFFFFFF;
    private Phone phone;
    private Level level;

    /** Plays level 0 to its exit, so that map 1 is on with the player on the ground. */
    @Before
    public void open() throws Exception {
        phone = Phone.atMenu();
        level = phone.newGame();
        Level.setPlayerX(level, 960);
        // Tile [6][6] is 1 on map 1 and 18 on map 0, and y 64 means the player is standing on the
        // ground.
        waitFor("map 1", () -> Level.getTiles(level)[6][6] == 1 && Level.getPlayerY(level) == 64);
    }

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void steppingOffTheFloorSwitchEndsTheLevel() throws Exception {
        phone.hold(Phone.RIGHT);
        phone.waitForScreen("Stage.run");
        phone.release(Phone.RIGHT);
        // The player has to get to x 176 or further before the closing stage starts.
        assertTrue(Level.getPlayerX(level) >= 176);
        phone.waitForScreen("MainMenu.run");
    }

    @Test
    public void lastExitPlaysTheClosingSceneThenTheMenu() throws Exception {
        long start = System.currentTimeMillis();
        // Moving to x 960 again reaches the last map's exit, and the stored level becomes 2.
        Level.setPlayerX(level, 960);
        phone.waitForScreen("Stage.run");
        assertEquals(2, phone.app.getLvl());
        waitFor("runners standing", () -> phone.rowShows(STANDING, RUNNER_ROW));
        waitFor("runners walking", () -> phone.rowShows(WALKING, RUNNER_ROW));
        // The standing and then walking phase takes at least 8 seconds from the start of the test.
        assertTrue(System.currentTimeMillis() - start >= 8000);
        waitFor("the end picture", () -> phone.pixel(88, 80) == END);
        long end = System.currentTimeMillis();
        waitFor("runners crossing back", () -> phone.rowShows(WALKING, RUNNER_ROW));
        phone.waitForScreen("MainMenu.run");
        // The crossing back takes at least 9 seconds after the end picture.
        assertTrue(System.currentTimeMillis() - end >= 9000);
    }
}
