/*
 * Runs rule checks against one live game shared by every test: the phone is started at the menu, a
 * new game begins, key 9 is tapped and setup waits for the pause menu, so every test reads the
 * same paused level 0. Tests cover the player's collision box, shot movement and exits, animation
 * frame slicing, wrapped-text layout, and how text bytes become characters. Since the level is
 * shared, any test that edits its tiles puts them back.
 */
package com.galnonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The game's rules, checked on level 0 held still in the pause menu. */
public class RulesTest {
    private static Phone phone;
    private static Level level;

    @BeforeClass
    public static void pause() throws Exception {
        phone = Phone.atMenu();
        level = phone.newGame();
        phone.tap(Phone.KEY_9);
        // Tests start only after the pause screen is up, so nothing in the level moves while they
        // read or edit it.
        phone.waitForScreen("PauseMenu.run");
    }

    @AfterClass
    public static void close() {
        phone.close();
    }

    @Test
    public void tileCollisionTestsTheWhole16By32Box() {
        // Each pair sits one pixel apart at an edge: a box at y 64 spans rows 64 to 95 and is
        // clear, while at y 65 it reaches pixel row 96 and touches the ground.
        assertFalse(Level.isSolidAt(level, 16, 64));
        assertTrue("ground below", Level.isSolidAt(level, 16, 65));
        assertTrue("left wall", Level.isSolidAt(level, 15, 64));
        assertTrue("ceiling", Level.isSolidAt(level, 16, 15));
        assertFalse(Level.isSolidAt(level, 992, 64));
        // At x 992 the 16-wide box ends at 1007; at 993 it reaches 1008, the start of the last
        // border column.
        assertTrue("right wall", Level.isSolidAt(level, 993, 64));
        assertTrue("lift tile 18", Level.isSolidAt(level, 96, 65));
        assertFalse("corpse marker is passable", Level.isSolidAt(level, 48, 40));
        assertFalse("in the pit", Level.isSolidAt(level, 784, 100));
        assertTrue("the pit's wall", Level.isSolidAt(level, 785, 100));
    }

    @Test
    public void shotStopsAtSolidTileOrLevelEnd() {
        Shot shot = new Shot(level);
        shot.state = 1;
        shot.direction = 0;
        shot.x = 100;
        shot.y = 74;
        // Direction 0 moves right by 6, from 100 to 106, through open tiles, so the shot stays
        // live.
        shot.move();
        assertEquals(106, shot.x);
        assertEquals(1, shot.state);
        shot.direction = 1;
        shot.x = 20;
        shot.move();
        // Moving left from 20 runs into the left wall, so the shot is spent (state 0).
        assertEquals(0, shot.state);
        shot.state = 2;
        shot.direction = 0;
        shot.x = 1020;
        shot.move();
        assertEquals(0, shot.state);
        // Past either edge of the level through open tiles in its border columns.
        byte[] row = Level.getTiles(level)[4];
        byte left = row[0], right = row[63];
        // Opening both border tiles of row 4 means only the level edge can stop these shots.
        row[0] = row[63] = 28;
        shot.state = 1;
        shot.direction = 1;
        shot.x = 4;
        shot.move();
        assertEquals(0, shot.state);
        shot.state = 1;
        shot.direction = 0;
        shot.x = 1018;
        shot.move();
        assertEquals(0, shot.state);
        // Restored because later tests use the same level.
        row[0] = left;
        row[63] = right;
    }

    @Test
    public void animationSlicesFramesOfTheGivenWidth() throws Exception {
        Image image = Image.createImage(48, 16);
        Animation.load("/gfx/Boom.png", 24, 125).drawFrame(image.getGraphics(), 0, 0);
        int[] row = new int[48];
        image.getRGB(row, 0, 48, 0, 8, 48, 1);
        // Column 23 is still inside the 24-wide first frame, and column 24 keeps the mutable
        // image's initial white, so only one frame was drawn.
        assertEquals(row[0], row[23]);
        assertEquals(0xFFFFFF, row[24] & 0xFFFFFF);
    }

    /** The number of lines that drawWrapped fills, read from the lowest row it draws on. */
    private static int drawnLines(WrappedText text, int width) {
        Image image = Image.createImage(width, 400);
        Graphics graphics = image.getGraphics();
        graphics.setColor(0);
        text.drawWrapped(graphics, 0, 0, width, 400);
        int[] rgb = new int[width * 400];
        image.getRGB(rgb, 0, width, 0, 0, width, 400);
        int lowest = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xFFFFFF) != 0xFFFFFF) {
                lowest = i / width;
            }
        }
        // Rows are taken to be one pixel taller than the font; with a height of 12, lowest ink on
        // row 20 gives 20 / 13 + 1 = 2 lines.
        return lowest / (Font.getDefaultFont().getHeight() + 1) + 1;
    }

    @Test
    public void wrappedTextCountsTheLinesItDraws() {
        Font font = Font.getDefaultFont();
        // The line fits exactly "one two ", so "three" must wrap and "\r\n" must force a break.
        int width = font.stringWidth("one two ");
        String[] texts = {"one two", "one two three", "one \r\ntwo"};
        for (int i = 0; i < texts.length; i++) {
            WrappedText text = new WrappedText(texts[i]);
            assertEquals(texts[i], i == 0 ? 1 : 2, text.countLines(width));
            assertEquals(texts[i], i == 0 ? 1 : 2, drawnLines(text, width));
        }
        // A word wider than the line is broken up, and the next word starts a line of its own.
        WrappedText text = new WrappedText("abcdefghijklmnopqrstuvwxyz b");
        assertTrue(drawnLines(text, width) > 3);
        assertEquals(drawnLines(text, width), text.countLines(width));
    }

    @Test
    public void wrappedTextStartsEachLineAtTheHorizontalOffset() {
        int width = Font.getDefaultFont().stringWidth("one two "), left = 10;
        Image image = Image.createImage(left + width, 200);
        Graphics graphics = image.getGraphics();
        graphics.setColor(0);
        new WrappedText("one two abcdefghijklmnopqrstuvwxyz b").drawWrapped(graphics, left, 0, width, 200);
        int[] rgb = new int[(left + width) * 200];
        image.getRGB(rgb, 0, left + width, 0, 0, left + width, 200);
        boolean drawn = false;
        for (int i = 0; i < rgb.length; i++) {
            boolean ink = (rgb[i] & 0xFFFFFF) != 0xFFFFFF;
            // The column is the pixel index modulo the row width; any ink there left of the offset
            // fails.
            assertFalse("ink left of the offset", ink && i % (left + width) < left);
            drawn |= ink;
        }
        assertTrue(drawn);
    }

    @Test
    public void historyBytes192To255BecomeCyrillicLetters() throws Exception {
        Field words = WrappedText.class.getDeclaredField("words");
        words.setAccessible(true);
        // The private words array is read by reflection. Bytes below 192 stay as they are (191 as
        // U+00BF), while 192 to 255 map onto U+0410 to U+044F.
        assertEquals("A\u00BF\u0410\u044F", ((String[]) words.get(phone.scrollText("/cyrillic.txt")))[0]);
    }
}
