/*
 * MIDlet base that switches screens: play frees the previous screen, opens and shows the new one,
 * then runs it on the calling thread, so play returns only when run does.
 */
package com.galnonor;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public abstract class DeaD extends MIDlet {

    protected final Display display = Display.getDisplay(this);
    private Screen onScreen;

    public void play(Screen canvas) {
        if (onScreen != null) {
            onScreen.free();
        }

        onScreen = canvas;
        onScreen.open();

        display.setCurrent(onScreen);
        onScreen.run();
    }
}
