package com.galnonor;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * REPENT started in MicroEmulator's headless device, played as a player plays it: keys go in
 * through the emulator's display, and what the game shows is read back from its canvas.
 */
final class Phone {
    static final long TIMEOUT = 60000;
    static final int SELECT = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, KEY_2 = 50, KEY_5 = 53,
            KEY_8 = 56, KEY_9 = 57, RIGHT_SOFT = -7;
    // The game's screens, as the game thread's stack names them.
    private static final String[] SCREENS = {"SplashScreen.show", "CreditsScroll.run", "CreditsScreen.runLoop",
            "GameOverScreen.show", "PauseMenu.run", "Stage.run", "Level.gameLoop", "MainMenu.run"};

    final REPENT app;
    final GameView canvas;
    private final Thread gameThread;
    private final DisplayAccess display;

    /** Starts the game; options such as "--rms", "file" come before the MIDlet's class name. */
    Phone(String... options) throws InterruptedException {
        final Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        String[] args = new String[options.length + 3];
        System.arraycopy(options, 0, args, 0, options.length);
        args[options.length] = "--appclassloader";
        args[options.length + 1] = "system";
        args[options.length + 2] = "com.galnonor.REPENT";
        Headless.main(args);
        app = (REPENT) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess(app).getDisplayAccess();
        final Thread[] found = new Thread[1];
        waitFor("the game thread", () -> {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(thread) && thread.isAlive() && onStack(thread, "GameView.run")) {
                    found[0] = thread;
                }
            }
            return found[0] != null && Display.getDisplay(app).getCurrent() != null;
        });
        gameThread = found[0];
        canvas = (GameView) Display.getDisplay(app).getCurrent();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(1);
        }
    }

    private static boolean onStack(Thread thread, String method) {
        for (StackTraceElement frame : thread.getStackTrace()) {
            if (("com.galnonor." + method).equals(frame.getClassName() + "." + frame.getMethodName())) {
                return true;
            }
        }
        return false;
    }

    /** The screen the game shows now: the innermost of SCREENS on the game thread's stack. */
    String screen() {
        for (StackTraceElement frame : gameThread.getStackTrace()) {
            String method = frame.getClassName().replace("com.galnonor.", "") + "." + frame.getMethodName();
            for (String screen : SCREENS) {
                if (screen.equals(method)) {
                    return screen;
                }
            }
        }
        return "";
    }

    void waitForScreen(final String screen) throws InterruptedException {
        waitFor(screen, () -> screen.equals(screen()));
    }

    /** Starts the game and waits through the splash and the history scroll for the main menu. */
    static Phone atMenu(String... options) throws InterruptedException {
        Phone phone = new Phone(options);
        phone.waitForScreen("MainMenu.run");
        return phone;
    }

    /** Chooses "new game" in the main menu and waits until the player stands on the ground. */
    Level newGame() throws InterruptedException {
        tap(SELECT);
        waitForScreen("Level.gameLoop");
        final Level level = level();
        waitFor("the player on the ground", () -> Level.getPlayerY(level) == 64);
        return level;
    }

    Level level() {
        return MainMenu.getLevel(canvas.menu);
    }

    /** Presses and releases a key, then waits until the game has taken it. */
    void tap(int key) throws InterruptedException {
        display.keyPressed(key);
        display.keyReleased(key);
        final boolean[] delivered = new boolean[1];
        Display.getDisplay(app).callSerially(() -> delivered[0] = true);
        waitFor("key " + key + " delivered", () -> delivered[0]);
        waitFor("key " + key + " taken", () -> GameView.getLastKey(canvas) == 0);
    }

    void hold(int key) {
        display.keyPressed(key);
    }

    void release(int key) {
        display.keyReleased(key);
    }

    /** What the canvas shows now: 0xRRGGBB colours, row by row. */
    private int[] screenshot() {
        int width = GameView.getCanvasWidth(canvas), height = GameView.getCanvasHeight(canvas);
        Image shot = Image.createImage(width, height);
        canvas.paint(shot.getGraphics());
        int[] rgb = new int[width * height];
        shot.getRGB(rgb, 0, width, 0, 0, width, height);
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] &= 0xFFFFFF;
        }
        return rgb;
    }

    int pixel(int x, int y) {
        return screenshot()[y * GameView.getCanvasWidth(canvas) + x];
    }

    /** The first row from y0 down where the colour shows, or -1. */
    private int rowOf(int[] shot, int colour, int y0) {
        int width = GameView.getCanvasWidth(canvas);
        for (int i = y0 * width; i < shot.length; i++) {
            if (shot[i] == colour) {
                return i / width;
            }
        }
        return -1;
    }

    /** Whether the colour shows anywhere on row y. */
    boolean rowShows(int colour, int y) {
        return rowOf(screenshot(), colour, y) == y;
    }

    /** The first row from the top where the colour shows, or -1. */
    int topRowOf(int colour) {
        return rowOf(screenshot(), colour, 0);
    }

    /** How many of the HUD's life squares show, counted from the left. */
    int lifeSquares() {
        int[] shot = screenshot();
        int hud = (GameView.getCanvasHeight(canvas) - 8) * GameView.getCanvasWidth(canvas);
        int count = 0;
        while (shot[hud + 7 + count * 14] == 0xAA90) {
            count++;
        }
        return count;
    }

    /** The text that a CreditsScroll on this canvas reads from the resource, as it wraps it. */
    WrappedText scrollText(String fileName) throws ReflectiveOperationException {
        Field text = CreditsScroll.class.getDeclaredField("text");
        text.setAccessible(true);
        return (WrappedText) text.get(new CreditsScroll(canvas, fileName));
    }

    /** Stops the game's thread, which outlives the MIDlet in the emulator. */
    @SuppressWarnings("deprecation")
    void close() {
        gameThread.stop();
    }
}
