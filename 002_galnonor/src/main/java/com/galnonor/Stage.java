/*
 * Plays the ending scene. The constructor prerenders a banded sky and a tiled ground strip and
 * loads the runner animations; spawnRunners places a fresh set of Runner objects; run blocks while
 * they stand, walk off and return under an end picture. spawnRunners must be called before run,
 * since run updates every entry of the runner array, and Runner objects read the canvas and
 * animations back through the static getters.
 */
package com.galnonor;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class Stage {
    private final GameView canvas;
    private Image background;
    private Image ground;
    private Animation[] standingAnims;
    private Animation[] walkingAnims;
    private int countdown;
    private Runner[] runners;
    private long startTime;
    private Sprite endImage;

    public Stage(GameView canvas) {
        this.canvas = canvas;

        try {
            // The sky is five bands of height/5 stacked from the top, each a different colour;
            // shifts by 1 and 2 give the 2/5 and 4/5 offsets.
            this.background = Image.createImage(GameView.getCanvasWidth(canvas), GameView.getCanvasHeight(canvas));
            Graphics g = this.background.getGraphics();
            g.setColor(9831170);
            g.fillRect(0, 0, GameView.getCanvasWidth(canvas), GameView.getCanvasHeight(canvas) / 5);
            g.setColor(11868422);
            g.fillRect(0, GameView.getCanvasHeight(canvas) / 5, GameView.getCanvasWidth(canvas), GameView.getCanvasHeight(canvas) / 5);
            g.setColor(13914115);
            g.fillRect(0, GameView.getCanvasHeight(canvas) / 5 << 1, GameView.getCanvasWidth(canvas), GameView.getCanvasHeight(canvas) / 5);
            g.setColor(15694086);
            g.fillRect(0, GameView.getCanvasHeight(canvas) / 5 * 3, GameView.getCanvasWidth(canvas), GameView.getCanvasHeight(canvas) / 5);
            g.setColor(15901957);
            g.fillRect(0, GameView.getCanvasHeight(canvas) / 5 << 2, GameView.getCanvasWidth(canvas), GameView.getCanvasHeight(canvas) / 5);
            this.ground = Image.createImage(GameView.getCanvasWidth(canvas), 57);
            Image image = Image.createImage("/gfx/Bg.png");
            g = this.ground.getGraphics();

            // The 57 px ground strip is tiled with Bg.png every 240 px until the canvas width is
            // covered.
            for(int x = 0; x < GameView.getCanvasWidth(canvas); x += 240) {
                g.drawImage(image, x, 0, 0);
            }

            // One runner per 100 px of width plus height: a 240 by 320 canvas gives 5.
            this.runners = new Runner[(GameView.getCanvasWidth(canvas) + GameView.getCanvasHeight(canvas)) / 100];
            image = Image.createImage("/gfx/Active.png");
            // Two 32 by 32 walking sources, one per direction, indexed by Runner direction 0 and
            // 1.
            Image walking0 = Image.createImage(image, 31, 0, 32, 32, 0);
            Image walking1 = Image.createImage(image, 0, 0, 32, 32, 0);
            this.walkingAnims = new Animation[2];
            this.walkingAnims[0] = Animation.split(walking0, 16, 125);
            this.walkingAnims[1] = Animation.split(walking1, 16, 125);
            image = Image.createImage("/gfx/Trup.png");
            // Standing sources are 160 px wide, cut into 32 px steps.
            Image standing0 = Image.createImage(image, 0, 0, 160, 32, 0);
            Image standing1 = Image.createImage(image, 159, 0, 160, 32, 0);
            this.standingAnims = new Animation[2];
            this.standingAnims[0] = Animation.split(standing0, 32, 1000);
            this.standingAnims[1] = Animation.split(standing1, 32, 1000);
            // The end picture is centred as 123 px wide, a third of the way down.
            this.endImage = Sprite.createFromFile("/gfx/End.png", (GameView.getCanvasWidth(canvas) - 123) / 2, GameView.getCanvasHeight(canvas) / 3);
        } catch (IOException e) {
            GameView.getApp(canvas).exception(e);
        }

    }

    public final void spawnRunners() {
        // The dark bar over the ground starts at full width and shrinks by one pixel per frame.
        this.countdown = GameView.getCanvasWidth(this.canvas);

        for(int i = 0; i < this.runners.length; ++i) {
            // Start positions lie between 0 and width minus 33, so each 32 px runner begins fully
            // on screen.
            this.runners[i] = new Runner(this, Math.abs(REPENT.getRandom(GameView.getApp(this.canvas)).nextInt() % (GameView.getCanvasWidth(this.canvas) - 32)));
        }

    }

    public final void run() {
        int runnersLength = this.runners.length;
        GameView.getCanvasGraphics(this.canvas).drawImage(this.background, 0, 0, 0);
        GameView.getCanvasGraphics(this.canvas).drawImage(this.ground, 0, GameView.getCanvasHeight(this.canvas) - 57, 0);
        GameView.getCanvasGraphics(this.canvas).setColor(3342593);
        int barWidth;
        if (this.countdown > 0) {
            // Post-decrement draws the current width, then shrinks it, stopping at 0; on a 240 px
            // canvas the bar is gone after 240 frames.
            barWidth = this.countdown--;
        } else {
            barWidth = this.countdown;
        }

        GameView.getCanvasGraphics(this.canvas).fillRect(0, GameView.getCanvasHeight(this.canvas) - 57, barWidth, 57);
        // Resetting the standing animations makes every standing runner show the same first frame
        // in this still.
        this.standingAnims[0].reset();
        this.standingAnims[1].reset();

        int i;
        for(i = 0; i < runnersLength; ++i) {
            this.runners[i].update();
        }

        this.canvas.flushGraphics();

        try {
            // The opening still is held for three seconds before anything moves.
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
            GameView.getApp(this.canvas).exception(e);
        }

        this.startTime = System.currentTimeMillis();
        this.standingAnims[0].reset();
        this.standingAnims[1].reset();

        while (true) {
            boolean stillRunning = false;
            // Any runner not yet in state 2 keeps the scene going.
            for (int j = 0; j < runnersLength; ++j) {
                if (Runner.getState(this.runners[j]) != 2) {
                    stillRunning = true;
                    break;
                }
            }

            if (!stillRunning) {
                // Everyone has left the screen: send them back from both sides for the ending
                for (int j = 0; j < runnersLength; ++j) {
                    // A runner that left to the left comes back from the left edge walking right,
                    // starting up to half a screen beyond it; the others enter from the right
                    // side.
                    if (Runner.getDirection(this.runners[j]) == 0) {
                        Runner.setDirection(this.runners[j], 1);
                        Runner.setX(this.runners[j], -Math.abs(REPENT.getRandom(GameView.getApp(this.canvas)).nextInt() % (GameView.getCanvasWidth(this.canvas) / 2)));
                    } else {
                        Runner.setDirection(this.runners[j], 0);
                        Runner.setX(this.runners[j], Math.abs(REPENT.getRandom(GameView.getApp(this.canvas)).nextInt() % (GameView.getCanvasWidth(this.canvas) / 2)) + GameView.getCanvasWidth(this.canvas));
                    }

                    // State 3 walks without the off-screen stop, so runners cross freely during
                    // the closing.
                    Runner.setStateLeaving(this.runners[j], (byte) 3);
                }

                long timeGone = System.currentTimeMillis();

                // The closing lasts ten seconds by the clock, not by frame count, with the end
                // picture drawn over the scene.
                while (System.currentTimeMillis() - timeGone < 10000L) {
                    GameView.getCanvasGraphics(this.canvas).drawImage(this.background, 0, 0, 0);
                    GameView.getCanvasGraphics(this.canvas).drawImage(this.ground, 0, GameView.getCanvasHeight(this.canvas) - 57, 0);
                    this.endImage.draw(GameView.getCanvasGraphics(this.canvas));

                    for (int j = 0; j < runnersLength; ++j) {
                        this.runners[j].update();
                    }

                    this.walkingAnims[0].advance();
                    this.walkingAnims[1].advance();
                    this.canvas.flushGraphics();

                    try {
                        Thread.sleep(30L);
                    } catch (InterruptedException e) {
                        GameView.getApp(this.canvas).exception(e);
                    }
                }

                return;
            }

            GameView.getCanvasGraphics(this.canvas).drawImage(this.background, 0, 0, 0);
            GameView.getCanvasGraphics(this.canvas).drawImage(this.ground, 0, GameView.getCanvasHeight(this.canvas) - 57, 0);
            GameView.getCanvasGraphics(this.canvas).setColor(3342593);
            if (this.countdown > 0) {
                barWidth = this.countdown--;
            } else {
                barWidth = this.countdown;
            }

            GameView.getCanvasGraphics(this.canvas).fillRect(0, GameView.getCanvasHeight(this.canvas) - 57, barWidth, 57);

            for (int j = 0; j < runnersLength; ++j) {
                this.runners[j].update();
            }

            this.walkingAnims[0].advance();
            this.walkingAnims[1].advance();
            this.standingAnims[0].advance();
            this.standingAnims[1].advance();
            this.canvas.flushGraphics();
            // Five seconds after the still ends, runners are told to start on every frame; start
            // ignores runners already walking or gone.
            if (System.currentTimeMillis() - this.startTime > 5000L) {
                for (int j = 0; j < runnersLength; ++j) {
                    this.runners[j].start();
                }
            }

            try {
                // At 30 ms per frame, walking runners cover about 33 px a second, slowed further
                // by drawing time.
                Thread.sleep(30L);
            } catch (InterruptedException e) {
                GameView.getApp(this.canvas).exception(e);
            }
        }
    }

    /**
     * Getter used by Runner to reach the canvas.
     */
    static GameView getCanvas(Stage stage) {
        return stage.canvas;
    }

    static Animation[] getStandingAnims(Stage stage) {
        return stage.standingAnims;
    }

    static Animation[] getWalkingAnims(Stage stage) {
        return stage.walkingAnims;
    }
}
