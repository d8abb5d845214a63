/*
 * Covers the splash, the history scroll and the main menu's highlight, selection and exit. Each
 * test creates its own Phone and closes it afterwards. The highlight is read from four pixels, one
 * per menu item.
 */
package com.galnonor;

import static com.galnonor.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/** The start of the game and its main menu. */
public class MenuTest {
    /**
     * YELLOW marks the highlighted item and GREY the others. LevelTest uses both for the pause
     * menu as well.
     */
    static final int GREY = 0x969696, YELLOW = 0xFFDC00, WHITE = 0xFFFFFF;
    private Phone phone;

    @After
    public void close() {
        phone.close();
    }

    /**
     * Item i is read at (40, 60 + 26 * i), so item 2 is read at y 112. That pixel must be yellow
     * and the other three grey.
     */
    private void waitForHighlight(final int item) throws InterruptedException {
        waitFor("item " + item + " highlighted", () -> {
            for (int i = 0; i < 4; i++) {
                if (phone.pixel(40, 60 + 26 * i) != (i == item ? YELLOW : GREY)) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void splashThenHistoryScrollThenMenuOnFirstItem() throws Exception {
        long start = System.currentTimeMillis();
        phone = new Phone();
        phone.waitForScreen("SplashScreen.show");
        waitFor("the splash", () -> phone.pixel(88, 110) == 0x5050C8);
        // The last time the splash was seen on: the scroll starts after it.
        final long[] splash = new long[1];
        // While the splash shows, splash[0] keeps getting updated, so once the wait ends it holds
        // the last time the splash was seen.
        waitFor("the end of the splash", () -> {
            long now = System.currentTimeMillis();
            if ("SplashScreen.show".equals(phone.screen())) {
                splash[0] = now;
                return false;
            }
            return true;
        });
        phone.waitForScreen("CreditsScroll.run");
        assertTrue(System.currentTimeMillis() - start >= 5000);
        final int[] firstTop = new int[1];
        // The assignment inside the condition saves the first row where the white text showed.
        waitFor("the history text", () -> (firstTop[0] = phone.topRowOf(WHITE)) >= 0);
        waitFor("the text moving up", () -> {
            int top = phone.topRowOf(WHITE);
            return top >= 0 && top < firstTop[0];
        });
        phone.waitForScreen("MainMenu.run");
        // One pass a pixel, from the bottom of the screen until the text has left the top, each
        // with a 30 ms pause.
        WrappedText history = phone.scrollText("/history.txt");
        int width = GameView.getCanvasWidth(phone.canvas), height = GameView.getCanvasHeight(phone.canvas);
        // The wrap width is the canvas width, so the line count matches the scroll's own. The
        // number of passes is the canvas height plus the lines times the font height.
        int passes = height + history.countLines(width) * Font.getDefaultFont().getHeight();
        assertTrue(System.currentTimeMillis() - splash[0] >= passes * 30L);
        waitForHighlight(0);
    }

    @Test
    public void highlightMovesClampsAndReopensOnFirstItem() throws Exception {
        phone = Phone.atMenu();
        phone.tap(Phone.DOWN);
        waitForHighlight(1);
        // Four KEY_8 taps starting from item 1 stop at item 3, and three UP taps starting from
        // item 2 stop at item 0.
        for (int i = 0; i < 4; i++) {
            phone.tap(Phone.KEY_8);
        }
        waitForHighlight(3);
        phone.tap(Phone.KEY_2);
        waitForHighlight(2);
        for (int i = 0; i < 3; i++) {
            phone.tap(Phone.UP);
        }
        waitForHighlight(0);
        phone.tap(Phone.DOWN);
        phone.tap(Phone.DOWN);
        // KEY_5 opens the third item, About, just as SELECT does. On return the highlight is back
        // on item 0.
        phone.tap(Phone.KEY_5);
        phone.waitForScreen("CreditsScreen.runLoop");
        phone.tap(Phone.SELECT);
        phone.waitForScreen("MainMenu.run");
        waitForHighlight(0);
    }

    @Test
    public void aboutShowsCreditsUntilSelect() throws Exception {
        phone = Phone.atMenu();
        phone.tap(Phone.DOWN);
        phone.tap(Phone.DOWN);
        phone.tap(Phone.SELECT);
        phone.waitForScreen("CreditsScreen.runLoop");
        waitFor("the About picture", () -> phone.pixel(50, 10) == GREY);
        waitFor("the Back picture", () -> phone.pixel(80, 125) == GREY);
        // The row checked is 46 + 7 = 53.
        waitFor("the credit lines", () -> phone.rowShows(0x998C, 46 + 7));
        phone.tap(Phone.KEY_5);
        phone.waitForScreen("MainMenu.run");
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        phone = Phone.atMenu();
        for (int i = 0; i < 3; i++) {
            phone.tap(Phone.DOWN);
        }
        phone.tap(Phone.SELECT);
        waitFor("the launcher after the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
        // The game thread outlives the MIDlet, so its stack still shows MainMenu.run after the
        // exit.
        assertEquals("MainMenu.run", phone.screen());
    }
}
