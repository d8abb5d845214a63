/*
 * Cycles through a sequence of frames, given directly or cut from a horizontal strip image, at a
 * fixed minimum interval. Callers call next in their loop to step the shared frame index once
 * enough time has passed, and paint to draw whichever frame is current.
 */
package com.galnonor;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation {

    private final Image[] mStill;
    private final int mTime;

    private int mPosition;
    private long mLastTime;

    public static Animation createAnimation(Image[] still, int time) {
        return new Animation(still, time);
    }

    public static Animation createAnimation(Image src, int width, int time) {
        final int height = src.getHeight();
        // Frame count is integer division, so a 100-pixel strip with width 32 gives 3 frames and
        // its last 4 columns are dropped.
        final int length = src.getWidth() / width;

        final Image[] still = new Image[length];
        for (int i = 0; i < length; i++) {
            still[i] = Image.createImage(src, i * width, 0, width, height, 0);
        }

        return createAnimation(still, time);
    }

    public static Animation createAnimation(String path, int width, int time) throws IOException {
        return createAnimation(Image.createImage(path), width, time);
    }

    private Animation(Image[] still, int time) {
        mStill = still;
        mTime = time;

        mPosition = 0;
        mLastTime = System.currentTimeMillis();
    }

    public void paint(Graphics graphics, int positionX, int positionY) {
        graphics.drawImage(mStill[mPosition], positionX, positionY, 0);
    }

    public void next() {
        // Advances at most one frame per call, and only once mTime milliseconds have passed since
        // the last step.
        if (System.currentTimeMillis() - mLastTime < mTime) {
            return;
        }

        mLastTime = System.currentTimeMillis();

        ++mPosition;
        if (mPosition >= mStill.length) {
            mPosition = 0;
        }
    }

}
