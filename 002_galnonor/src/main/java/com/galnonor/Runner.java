/*
 * One figure in the ending scene, run as a small state machine: 0 standing, 1 walking until it
 * leaves the screen, 2 gone and no longer drawn, 3 walking with no stop. Its update draws the
 * Stage's shared animation for its direction and moves it one pixel per call.
 */
package com.galnonor;

final class Runner {
    private final Stage stage;
    private final int baseY;
    private int x;
    private int direction;
    private byte state;

    public Runner(Stage stage, int x) {
        this.stage = stage;
        // Stands the 32 px sprite on top of the 57 px ground strip.
        this.baseY = GameView.getCanvasHeight(Stage.getCanvas(stage)) - 57 - 32;
        this.x = x;
        this.state = 0;
        // Random 0 or 1; 1 walks right and 0 walks left.
        this.direction = Math.abs(REPENT.getRandom(GameView.getApp(Stage.getCanvas(stage))).nextInt() % 2);
    }

    public final void start() {
        // This guard lets Stage call start every frame without restarting runners that are already
        // walking or gone.
        if (this.state != 1 && this.state != 2) {
            this.state = 1;
        }

    }

    public final void update() {
        switch (this.state) {
            case 0:
                Stage.getStandingAnims(this.stage)[this.direction].drawFrame(GameView.getCanvasGraphics(Stage.getCanvas(this.stage)), this.x, this.baseY);
                break;
            case 1:
                Stage.getWalkingAnims(this.stage)[this.direction].drawFrame(GameView.getCanvasGraphics(Stage.getCanvas(this.stage)), this.x, this.baseY);
                this.x += this.direction == 1 ? 1 : -1;
                // Passing either edge, by this 16 px test, ends the walk.
                if (this.x + 16 < 0 || this.x > GameView.getCanvasWidth(Stage.getCanvas(this.stage))) {
                    this.state = 2;
                }
                break;
            case 3:
                Stage.getWalkingAnims(this.stage)[this.direction].drawFrame(GameView.getCanvasGraphics(Stage.getCanvas(this.stage)), this.x, this.baseY);
                this.x += this.direction == 1 ? 1 : -1;
                break;
            default:
                break;
        }

    }

    static int getDirection(Runner runner) {
        return runner.direction;
    }

    static int setDirection(Runner runner, int direction) {
        return runner.direction = direction;
    }

    static int setX(Runner runner, int x) {
        return runner.x = x;
    }

    static byte setStateLeaving(Runner r, byte state) {
        // State 3 keeps update walking the runner with no off-screen check.
        return r.state = 3;
    }

    static byte getState(Runner runner) {
        return runner.state;
    }
}
