package com.galnonor.example;

import com.galnonor.DeaD;

/** Example caller of the library: plays one ExampleScreen after another, each until a key click. */
public class Example extends DeaD implements Runnable {

    protected void startApp() {
        new Thread(this).start();
    }

    public void run() {
        for (int number = 1; ; number++) {
            play(new ExampleScreen(number));
        }
    }

    protected void pauseApp() {}

    protected void destroyApp(boolean unconditional) {}
}
