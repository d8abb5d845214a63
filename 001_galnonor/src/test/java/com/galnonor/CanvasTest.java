/*
 * Starts MicroEmulator's headless device once, before all tests, then draws into in-memory images
 * and reads single pixels back. strip builds test frames and font sheets, and pixel reads back an
 * 0xRRGGBB value. Probe screens share one StringBuilder, so the order of open, run and free across
 * screens shows up as a single string.
 */
package com.galnonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/** The library's parts that draw, inside MicroEmulator's headless device. */
public class CanvasTest {

    @BeforeClass
    public static void device() {
        Headless.main(new String[0]);
    }

    /** A caller's screen that writes down what the library asks of it. */
    private static final class Probe extends Screen {
        /**
         * This log is shared between probes, so calls made to different screens land in one
         * ordered string.
         */
        private final StringBuilder calls;
        private final String name;

        Probe(boolean fullScreen, StringBuilder calls, String name) {
            super(fullScreen);
            this.calls = calls;
            this.name = name;
        }

        public void open() {
            calls.append("open ").append(name).append(' ');
        }

        public void run() {
            calls.append("run ").append(name).append(' ');
        }

        public void free() {
            calls.append("free ").append(name).append(' ');
        }
    }

    // Cells of the given size side by side, cell i filled with colours[i].
    private static Image strip(int width, int height, int... colours) {
        // There is one cell per colour, with no repeating, so cell i always has colours[i].
        Image image = Image.createImage(width * colours.length, height);
        Graphics graphics = image.getGraphics();
        for (int i = 0; i < colours.length; i++) {
            graphics.setColor(colours[i]);
            graphics.fillRect(i * width, 0, width, height);
        }
        return image;
    }

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // getRGB includes the alpha byte, and masking it off lets tests compare against plain
        // 0xRRGGBB constants.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void playFreesTheScreenOnThenOpensMakesCurrentAndRunsTheNext() throws Exception {
        StringBuilder calls = new StringBuilder();
        // The lifecycle methods are empty, so play can be driven directly from the test thread.
        DeaD dead = new DeaD() {
            protected void startApp() {}

            protected void pauseApp() {}

            protected void destroyApp(boolean unconditional) {}
        };
        Probe second = new Probe(true, calls, "b");
        dead.play(new Probe(true, calls, "a"));
        dead.play(second);
        // a is freed only when b is played, so b has not been freed yet when this check runs.
        assertEquals("open a run a free a open b run b ", calls.toString());
        Display display = Display.getDisplay(dead);
        long end = System.currentTimeMillis() + 60000;
        // The wait allows the display to switch to b after play has returned, and it gives up
        // after 60 seconds.
        while (display.getCurrent() != second && System.currentTimeMillis() < end) {
            Thread.sleep(1);
        }
        assertSame(second, display.getCurrent());
    }

    @Test
    public void screenIsFullAndGivesEachClickedKeyOnce() {
        Probe screen = new Probe(true, new StringBuilder(), "a");
        assertTrue(screen.SCREEN_HEIGHT > new Probe(false, new StringBuilder(), "b").SCREEN_HEIGHT);
        // 53 is the key code for 5. It is read once and then reads as 0.
        screen.keyPressed(53);
        assertEquals(53, screen.getKeyClicked());
        assertEquals(0, screen.getKeyClicked());
        long start = System.currentTimeMillis();
        screen.delay(50);
        assertTrue(System.currentTimeMillis() - start >= 50);
    }

    @Test
    public void animationStepsAfterItsTimeAndWraps() throws Exception {
        Image canvas = Image.createImage(16, 16);
        // Two columns past the last whole frame are dropped.
        Image frames = Image.createImage(strip(16, 16, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00), 0, 0, 50, 16, 0);
        // With a 60000 frame time, calling next straight away does not advance, so red still
        // shows.
        Animation slow = Animation.createAnimation(frames, 16, 60000);
        slow.next();
        slow.paint(canvas.getGraphics(), 0, 0);
        assertEquals(0xFF0000, pixel(canvas, 8, 8));
        // With a time of 0, every next advances: green, blue, then red after the wrap.
        Animation fast = Animation.createAnimation(frames, 16, 0);
        int[] expected = {0x00FF00, 0x0000FF, 0xFF0000};
        for (int colour : expected) {
            fast.next();
            fast.paint(canvas.getGraphics(), 0, 0);
            assertEquals(colour, pixel(canvas, 8, 8));
        }
        Animation.createAnimation("/strip.png", 8, 0).paint(canvas.getGraphics(), 0, 0);
        assertEquals(0x808080, pixel(canvas, 4, 4));
    }

    @Test
    public void fontDrawsEachCharacterAndBreaksLines() {
        // Cell i has colour i, so a pixel's value is the code of the character drawn there, for
        // example 'A' is 65, or 0x000041.
        int[] colours = new int[128];
        for (int i = 0; i < 128; i++) {
            colours[i] = i;
        }
        // The cells are 2 by 3, so the height is 3 and "abc" is 3 * 2 = 6 wide.
        Font font = Font.createFont(strip(2, 3, colours), 2);
        assertEquals(3, font.getHeight());
        assertEquals(6, font.getWidth("abc"));
        Image canvas = Image.createImage(10, 10);
        // A is at x 1 and B at x 1 + 2 = 3. The "\n\r" takes C back to x 1 and down one height, to
        // y 1 + 3 = 4.
        font.paint(canvas.getGraphics(), "AB\n\rC", 1, 1);
        assertEquals('A', pixel(canvas, 1, 1));
        assertEquals('B', pixel(canvas, 3, 1));
        assertEquals('C', pixel(canvas, 1, 4));
    }

    @Test
    public void itemsPaintWhereTheyHaveBeenMoved() {
        // The 2 by 2 square moves from (5, 5): right 3 and left 1 make x 7, down 2 and up 1 make y
        // 6.
        Image square = strip(2, 2, 0x0000FF);
        ImageItem image = ImageItem.createImageItem(square, 5, 5);
        image.moveRight(3);
        image.moveDown(2);
        image.moveLeft(1);
        image.moveUp(1);
        Image canvas = Image.createImage(20, 20);
        image.paint(canvas.getGraphics());
        assertEquals(0x0000FF, pixel(canvas, 7, 6));
        assertSame(square, image.getObject());

        // The text moves from (0, 0): 6 - 2 gives x 4 and 4 - 1 gives y 3. The canvas is filled
        // white so that only the black text shows as 0.
        TextItem text = new TextItem("W", 0, 0);
        text.moveRight(6);
        text.moveDown(4);
        text.moveLeft(2);
        text.moveUp(1);
        Graphics graphics = canvas.getGraphics();
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, 20, 20);
        graphics.setColor(0);
        text.paint(graphics);
        boolean drawn = false;
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 20; x++) {
                if (pixel(canvas, x, y) == 0) {
                    assertTrue("drawn from (4, 3) on", x >= 4 && y >= 3);
                    drawn = true;
                }
            }
        }
        assertTrue(drawn);
        assertEquals("W", text.getObject());
    }
}
