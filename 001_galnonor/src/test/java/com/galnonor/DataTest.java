/*
 * Tests the library classes that need no display, using only plain values and GameCanvas's key
 * constants.
 */
package com.galnonor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

/** The library's parts that need no canvas: KeyBoard, ObjectList, Stack and Random. */
public class DataTest {

    @Test
    public void keyBoardReadsEachKeyFromTheKeyStates() {
        // Each state has one bit set and is read by all nine readers, and only reader i may return
        // true for state i.
        int[] states = {GameCanvas.UP_PRESSED, GameCanvas.DOWN_PRESSED, GameCanvas.LEFT_PRESSED,
                GameCanvas.RIGHT_PRESSED, GameCanvas.FIRE_PRESSED, GameCanvas.GAME_A_PRESSED,
                GameCanvas.GAME_B_PRESSED, GameCanvas.GAME_C_PRESSED, GameCanvas.GAME_D_PRESSED};
        for (int i = 0; i < states.length; i++) {
            boolean[] read = {KeyBoard.UP(states[i]), KeyBoard.DOWN(states[i]), KeyBoard.LEFT(states[i]),
                    KeyBoard.RIGHT(states[i]), KeyBoard.FIRE(states[i]), KeyBoard.A(states[i]),
                    KeyBoard.B(states[i]), KeyBoard.C(states[i]), KeyBoard.D(states[i])};
            for (int j = 0; j < read.length; j++) {
                assertEquals(i + " read as " + j, i == j, read[j]);
            }
        }
        // Another key held at the same time does not hide LEFT.
        assertTrue(KeyBoard.LEFT(GameCanvas.LEFT_PRESSED | GameCanvas.FIRE_PRESSED));
    }

    @Test
    public void objectListKeepsOrderAndGrowsOnlyWhenFull() {
        // The capacity starts at 2 and grows by 3 only when a third add finds the list full, so it
        // becomes 5.
        ObjectList list = new ObjectList(2, 3);
        assertTrue(list.isEmpty());
        list.add("a");
        list.add("b");
        assertEquals(2, list.capacity());
        list.add("c");
        assertEquals(5, list.capacity());
        // Removing index 0 leaves b and c, so c moves to index 1.
        list.remove(0);
        assertEquals(2, list.size());
        assertEquals("c", list.get(1));
        // set takes the object first and the index second.
        list.set("x", 0);
        Object[] copy = new Object[2];
        list.copy(copy);
        assertArrayEquals(new Object[] {"x", "c"}, copy);
        ObjectList other = new ObjectList();
        other.add("y");
        other.add("z");
        // Copying into a list that already holds y and z overwrites its first element with x.
        list.copy(other);
        assertEquals("x", other.get(0));
        ObjectList empty = new ObjectList();
        list.copy(empty);
        assertArrayEquals(new Object[] {"x", "c"}, empty.toArray());
        assertArrayEquals(new Object[] {"x", "c"}, list.toArray());
        // The capacity was 5 after the third add, but here, after the copies and toArray, it is 2
        // again.
        assertEquals(2, list.capacity());
        list.clear();
        assertTrue(list.isEmpty());
        assertEquals(0, list.size());
    }

    @Test
    public void stackPopsLastPushedAndCountsEqualElements() {
        // search returns how many elements equal its argument, here 2 for the two a's and 0 for c.
        // push returns the element it pushes.
        Stack stack = new Stack();
        assertTrue(stack.empty());
        assertEquals("a", stack.push("a"));
        stack.push("b");
        stack.push("a");
        assertEquals(2, stack.search("a"));
        assertEquals(0, stack.search("c"));
        assertEquals("a", stack.peek());
        assertEquals("a", stack.pop());
        assertEquals("b", stack.pop());
        assertEquals(1, stack.size());
        assertFalse(stack.empty());
    }

    @Test
    public void randomRepeatsItsSeedAndStaysInRange() {
        // Two generators with the same seed give the same sequence, and random(10) stays in the
        // range 0 to 9. Over 1000 draws, randomChance with 101 always gives its second value and
        // with 0 always its third.
        Random first = new Random(42), second = new Random(42);
        for (int i = 0; i < 1000; i++) {
            int value = first.random(10);
            assertEquals(value, second.random(10));
            assertTrue(value >= 0 && value < 10);
            assertEquals(1, first.randomChance(101, 1, 2));
            assertEquals(2, second.randomChance(0, 1, 2));
        }
    }
}
