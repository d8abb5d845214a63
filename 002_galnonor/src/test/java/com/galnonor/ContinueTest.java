package com.galnonor;

import static com.galnonor.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Continue plays the level that an earlier run of the emulator reached. */
public class ContinueTest {
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void continuePlaysTheLevelReachedInTheLastRun() throws Exception {
        // MicroEmulator keeps its file record store under the user's home.
        System.setProperty("user.home", home.getRoot().getPath());
        Phone first = Phone.atMenu("--rms", "file");
        final Level reached = first.newGame();
        Level.setPlayerX(reached, 960);
        waitFor("map 1", () -> Level.getTiles(reached)[6][6] == 1);
        first.close();

        Phone second = Phone.atMenu("--rms", "file");
        second.tap(Phone.DOWN);
        second.tap(Phone.SELECT);
        second.waitForScreen("Level.gameLoop");
        assertEquals(1, Level.getTiles(second.level())[6][6]);
        second.close();
    }
}
