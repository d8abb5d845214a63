/*
 * Shows a pause title over two choices and blocks until the player confirms one, returning its
 * index 0 or 1. Up and down keys move the highlight within that range. The selection is kept
 * between calls but reset to 0 on every confirm.
 */
package com.galnonor;

import java.io.IOException;

final class PauseMenu {
    private final GameView canvas;
    private Sprite title;
    private Sprite[] normalItems;
    private Sprite[] selectedItems;
    private int selection;

    public PauseMenu(GameView canvas) {
        this.canvas = canvas;
        this.selection = 0;

        try {
            this.title = Sprite.createFromFile("/gfx/Pause.png", (GameView.getCanvasWidth(canvas) - 87) / 2, 5);
            this.normalItems = new Sprite[2];
            this.selectedItems = new Sprite[2];

            for(int i = 0; i < 2; ++i) {
                // Each choice has its own plain and highlighted file, Pchoise0 and SPchoise0 and
                // so on, placed 26 px apart from y 50 and centred as 150 px wide.
                this.normalItems[i] = Sprite.createFromFile("/gfx/Pchoise" + i + ".png", (GameView.getCanvasWidth(canvas) - 150) / 2, 50 + i * 26);
                this.selectedItems[i] = Sprite.createFromFile("/gfx/SPchoise" + i + ".png", (GameView.getCanvasWidth(canvas) - 150) / 2, 50 + i * 26);
            }
        } catch (IOException e) {
            GameView.getApp(canvas).exception(e);
        }

    }

    public final int run() {
        do {
            GameView.getCanvasGraphics(this.canvas).setColor(0);
            GameView.getCanvasGraphics(this.canvas).fillRect(0, 0, GameView.getCanvasWidth(this.canvas), GameView.getCanvasHeight(this.canvas));
            this.title.draw(GameView.getCanvasGraphics(this.canvas));

            for(int i = 0; i < 2; ++i) {
                if (i == this.selection) {
                    this.selectedItems[i].draw(GameView.getCanvasGraphics(this.canvas));
                } else {
                    this.normalItems[i].draw(GameView.getCanvasGraphics(this.canvas));
                }
            }

            this.canvas.flushGraphics();

            try {
                Thread.sleep(1L);
            } catch (InterruptedException e) {
                GameView.getApp(this.canvas).exception(e);
            }

            // Unlike the main menu, input is read after the frame is flushed and the 1 ms pause
            // taken, so the drawn highlight lags the key by one frame.
            int key = GameView.getLastKey(this.canvas);
            GameView.resetKey(this.canvas, 0);
            switch (key) {
                case -5:
                case GameView.KEY_NUM5:
                    // The finally block runs after the return value is taken, so the caller gets
                    // the chosen index while the field goes back to 0 for the next pause.
                    try {
                        return this.selection;
                    } finally {
                        this.selection = 0;
                    }
                case -2:
                case GameView.KEY_NUM8:
                    ++this.selection;
                    if (this.selection > 1) {
                        this.selection = 1;
                    }
                    break;
                case -1:
                case GameView.KEY_NUM2:
                    --this.selection;
                    if (this.selection < 0) {
                        this.selection = 0;
                    }
            }
        } while(true);
    }
}
