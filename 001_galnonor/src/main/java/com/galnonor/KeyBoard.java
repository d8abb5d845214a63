package com.galnonor;

public class KeyBoard {

    public static boolean A(int keyStates) {
        return (keyStates & 512) != 0;
    }

    public static boolean B(int keyStates) {
        return (keyStates & 1024) != 0;
    }

    public static boolean C(int keyStates) {
        return (keyStates & 2048) != 0;
    }

    public static boolean D(int keyStates) {
        return (keyStates & 4096) != 0;
    }

    public static boolean UP(int keyStates) {
        return (keyStates & 2) != 0;
    }

    public static boolean DOWN(int keyStates) {
        return (keyStates & 64) != 0;
    }

    public static boolean LEFT(int keyStates) {
        return (keyStates & 4) != 0;
    }

    public static boolean RIGHT(int keyStates) {
        return (keyStates & 32) != 0;
    }

    public static boolean FIRE(int keyStates) {
        return (keyStates & 256) != 0;
    }

    private KeyBoard() {
    }

}
