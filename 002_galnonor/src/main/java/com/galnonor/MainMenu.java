/*
 * Runs the title menu in an endless loop, drawing four items with one highlighted and reacting to
 * keypad input. It owns the shared sub-screens (ending scene, pause, game over, credits, level),
 * and other classes reach them through the static getters. Confirming an item hands control to the
 * chosen screen or level, and the menu resumes when that call returns.
 */
package com.galnonor;

import java.io.IOException;

import javax.microedition.lcdui.Image;

final class MainMenu {
    private final GameView canvas;
    private final Stage closingScene;
    private final PauseMenu pauseScreen;
    private final GameOverScreen gameOverScreen;
    private final Level level;
    private final CreditsScreen infoScreen;
    private Sprite title;
    private final Sprite[] normalItems;
    private final Sprite[] selectedItems;
    private int selection;

    public MainMenu(GameView canvas) {
        this.canvas = canvas;
        this.closingScene = new Stage(canvas);
        this.gameOverScreen = new GameOverScreen(canvas);
        this.pauseScreen = new PauseMenu(canvas);
        this.selection = 0;
        this.infoScreen = new CreditsScreen(canvas);
        this.level = new Level(canvas);
        this.normalItems = new Sprite[4];
        this.selectedItems = new Sprite[4];

        try {
            this.title = Sprite.createFromFile("/gfx/Repent.png", (GameView.getCanvasWidth(canvas) - 105) / 2, 5);
            Image menuImage = Image.createImage("/gfx/Menu.png");

            // Menu.png holds eight 114 by 24 strips: rows 0 to 3 are the plain items and rows 4 to
            // 7, from y 96, the highlighted ones. Both sets sit at the same spots, 26 px apart
            // from y 50, which leaves a 2 px gap between items.
            for(int i = 0; i < 4; ++i) {
                this.normalItems[i] = Sprite.create(Image.createImage(menuImage, 0, i * 24, 114, 24, 0), (GameView.getCanvasWidth(canvas) - 114) / 2, 50 + i * 26);
                this.selectedItems[i] = Sprite.create(Image.createImage(menuImage, 0, 96 + i * 24, 114, 24, 0), (GameView.getCanvasWidth(canvas) - 114) / 2, 50 + i * 26);
            }
        } catch (IOException e) {
            GameView.getApp(canvas).exception(e);
        }

    }

    public final void run() {
        while(true) {
            GameView.getCanvasGraphics(this.canvas).setColor(0);
            GameView.getCanvasGraphics(this.canvas).fillRect(0, 0, GameView.getCanvasWidth(this.canvas), GameView.getCanvasHeight(this.canvas));
            this.title.draw(GameView.getCanvasGraphics(this.canvas));

            for(int i = 0; i < 4; ++i) {
                if (i == this.selection) {
                    this.selectedItems[i].draw(GameView.getCanvasGraphics(this.canvas));
                } else {
                    this.normalItems[i].draw(GameView.getCanvasGraphics(this.canvas));
                }
            }

            // The key is cleared right after reading, so one press acts on one frame only.
            int key = GameView.getLastKey(this.canvas);
            GameView.resetKey(this.canvas, 0);
            switch (key) {
                case -5:
                // Each keypad digit shares its action with a negative code.
                case GameView.KEY_NUM5: {
                    // Selection is reset before the action runs, so returning to the menu
                    // highlights the first item again.
                    int chosen = this.selection;
                    this.selection = 0;
                    switch (chosen) {
                        case 0:
                            // A new game stores level 0 before loading it; item 1 instead loads
                            // whatever level number getLvl returns.
                            GameView.getApp(this.canvas).putLvl((byte)0);
                            this.level.loadLevel(0);
                            break;
                        case 1:
                            this.level.loadLevel(GameView.getApp(this.canvas).getLvl());
                            break;
                        case 2:
                            this.infoScreen.runLoop();
                            break;
                        case 3:
                            GameView.getApp(this.canvas).notifyDestroyed();
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case -2:
                case GameView.KEY_NUM8:
                    // The selection is clamped, not wrapped: pressing down on item 3 keeps item 3.
                    ++this.selection;
                    if (this.selection > 3) {
                        this.selection = 3;
                    }
                    break;
                case -1:
                case GameView.KEY_NUM2:
                    --this.selection;
                    if (this.selection < 0) {
                        this.selection = 0;
                    }
                    break;
                default:
                    break;
            }

            // Because the frame is flushed after the key is handled, the highlight drawn this
            // frame still shows the selection from before the key.
            this.canvas.flushGraphics();

            try {
                Thread.sleep(1L);
            } catch (InterruptedException e) {
                GameView.getApp(this.canvas).exception(e);
            }
        }
    }

    /**
     * Static getter giving other classes the ending scene this menu created.
     */
    static Stage getClosingScene(MainMenu menu) {
        return menu.closingScene;
    }

    static PauseMenu getPauseScreen(MainMenu menu) {
        return menu.pauseScreen;
    }

    static GameOverScreen getGameOverScreen(MainMenu menu) {
        return menu.gameOverScreen;
    }

    static Level getLevel(MainMenu menu) {
        return menu.level;
    }
}
