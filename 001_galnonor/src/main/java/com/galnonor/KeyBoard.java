/*
 * Static helpers that each test one game-key bit in a key-state mask such as
 * GameCanvas.getKeyStates returns, so several keys can be checked from a single poll.
 */
package com.galnonor;

import javax.microedition.lcdui.game.GameCanvas;

public class KeyBoard {

    public static boolean A(int keyStates) {
        // A mask with both GAME_A_PRESSED and UP_PRESSED set makes A and UP true at once, since
        // each method checks only its own bit.
        return (keyStates & GameCanvas.GAME_A_PRESSED) != 0;
    }

    public static boolean B(int keyStates) {
        return (keyStates & GameCanvas.GAME_B_PRESSED) != 0;
    }

    public static boolean C(int keyStates) {
        return (keyStates & GameCanvas.GAME_C_PRESSED) != 0;
    }

    public static boolean D(int keyStates) {
        return (keyStates & GameCanvas.GAME_D_PRESSED) != 0;
    }

    public static boolean UP(int keyStates) {
        return (keyStates & GameCanvas.UP_PRESSED) != 0;
    }

    public static boolean DOWN(int keyStates) {
        return (keyStates & GameCanvas.DOWN_PRESSED) != 0;
    }

    public static boolean LEFT(int keyStates) {
        return (keyStates & GameCanvas.LEFT_PRESSED) != 0;
    }

    public static boolean RIGHT(int keyStates) {
        return (keyStates & GameCanvas.RIGHT_PRESSED) != 0;
    }

    public static boolean FIRE(int keyStates) {
        return (keyStates & GameCanvas.FIRE_PRESSED) != 0;
    }

    /**
     * No instances; every helper is static.
     */
    private KeyBoard() {
    }

}
