/*
 * Runs the MIDlet lifecycle and moves between screens. The constructor starts media, copies
 * settings into GameConfig and DeviceConfig, creates the four screens once and publishes the
 * singleton. startApp, showMainMenu and showGame each write a code (1, 2 or 3) to
 * LoadingScreen.pendingScreen, show the loading screen, then start a worker thread.
 * loadPendingScreen acts on that shared code, so the code must be written before the thread
 * starts.
 */
package com.bf.midlet;

import com.bf.config.GameConfig;
import com.bf.config.GameSettings;
import com.bf.game.GameScreen;
import com.bf.game.LoadingScreen;
import com.bf.game.MainMenuScreen;
import com.bf.game.MenuScreen;
import com.engine.core.game.Engine;
import com.engine.core.game.res.Resources;
import com.mobile.engine.core.device.config.DeviceConfig;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class BF_MIDlet extends MIDlet {
    /**
     * Assigned near the end of the constructor. The static helpers and the task classes reach the
     * MIDlet through this field, so they must not run before construction reaches that point.
     */
    public static BF_MIDlet instance = null;
    /**
     * Each openLink call replaces these references; earlier threads are not joined or stopped.
     */
    private static Thread linkThread = null;
    private static Thread secondaryThread = null;
    private LoadingScreen loadingCanvas = null;
    public MenuScreen menuCanvas = null;
    public MainMenuScreen mainMenuCanvas = null;
    public GameScreen gameCanvas = null;
    /**
     * Set to true whenever a loading transition begins; nothing in this class sets it back to
     * false.
     */
    public boolean loading = false;
    public boolean musicPlaying;
    /**
     * Only pauseApp sets this. After that, startApp no longer starts the initial load.
     */
    private boolean paused;
    private Runnable startTask = new StartTask(this);
    private Runnable mainMenuTask = new MainMenuTask(this);
    private Runnable gameTask = new GameTask(this);

    public BF_MIDlet() {
        // Runs on the constructing thread, not a new one, so media is started before any device
        // configuration.
        new InitTask(this).run();
        this.paused = false;
        this.musicPlaying = false;
        // A GameSettings value overrides the default mode 1 only when it differs from 1.
        if (GameSettings.gameMode != 1) {
            GameConfig.gameMode = GameSettings.gameMode;
        }
        // A mode of -1 leaves DeviceConfig.mode as it was.
        if (GameConfig.gameMode != -1) {
            DeviceConfig.mode = GameConfig.gameMode;
        }
        Engine.initialized = false;
        Resources.images = new Image[78];
        // Image ids reset to the shared empty array, so no image is registered yet.
        Resources.imageIds = GameConfig.EMPTY_INTS;
        if (!GameSettings.fullScreen) {
            GameConfig.fullScreen = GameSettings.fullScreen;
        }
        // The device is configured before init, attach and setRate, and the frame rate is then
        // fixed at 15.
        DeviceConfig.configure(GameConfig.screenWidth, GameConfig.frameRate, GameConfig.gameMode, GameConfig.fullScreen);
        DeviceConfig.init();
        DeviceConfig.attach(this);
        DeviceConfig.setRate(15);
        instance = this;
        // Each screen is created only if its field is still null. On first construction all four
        // fields start null, so all four are built; after the assignment above, this and instance
        // are the same object.
        if (this.loadingCanvas == null) {
            instance.loadingCanvas = new LoadingScreen();
        }
        if (instance.menuCanvas == null) {
            instance.menuCanvas = new MenuScreen();
        }
        if (instance.mainMenuCanvas == null) {
            instance.mainMenuCanvas = new MainMenuScreen();
        }
        if (instance.gameCanvas == null) {
            instance.gameCanvas = new GameScreen();
        }
    }

    public final void showMainMenu() {
        this.loading = true;
        // Code 2 keeps the menu screens loaded. It is set before the loading screen is shown and
        // before the worker starts.
        LoadingScreen.pendingScreen = 2;
        showLoading();
        new Thread(instance.mainMenuTask).start();
    }

    public final void showGame() {
        this.loading = true;
        // Code 3 keeps the game screen's images and releases the menu items.
        LoadingScreen.pendingScreen = 3;
        showLoading();
        new Thread(instance.gameTask).start();
    }

    private static void showLoading() {
        instance.loadingCanvas.show();
    }

    /**
     * Goes through destroyApp; a state-change exception is only printed, and the app keeps
     * running.
     */
    public static void quitGame() {
        try {
            instance.destroyApp(true);
        } catch (MIDletStateChangeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is ignored. The display is cleared before notifyDestroyed ends the MIDlet.
     */
    protected void destroyApp(boolean z) throws MIDletStateChangeException {
        Display.getDisplay(instance).setCurrent(null);
        super.notifyDestroyed();
    }

    protected void pauseApp() {
        this.paused = true;
        // Pauses the game screen even when another screen is showing.
        instance.gameCanvas.pause();
    }

    protected void startApp() {
        if (!this.paused) {
            this.loading = true;
            // Code 1 makes the loader release menu items and game images and prepare nothing.
            LoadingScreen.pendingScreen = 1;
            showLoading();
            new Thread(instance.startTask).start();
        }
    }

    public final void openLink() {
        // Both tasks run on their own threads at the same time.
        linkThread = new Thread(new LinkTask(this));
        linkThread.start();
        secondaryThread = new Thread(new SecondaryTask(this));
        secondaryThread.start();
    }

    // Releases the screens the pending screen does not need, then prepares it.
    static void loadPendingScreen(BF_MIDlet midlet) {
        int i = LoadingScreen.pendingScreen;
        // Playback is stopped first for every code, including unknown ones.
        Engine.media.stop();
        // Trace for code 2: menu items survive, game images are released, then menu and main menu
        // are prepared. For code 3 the menus are cleared and the game is prepared. Any other code
        // releases both and prepares nothing.
        if (i != 2) {
            MenuScreen.clearItems();
            instance.mainMenuCanvas.releaseItems();
        }
        if (i != 3) {
            instance.gameCanvas.releaseImages();
        }
        switch (i) {
            case 1:
                return;
            case 2:
                instance.menuCanvas.prepare();
                instance.mainMenuCanvas.reset();
                return;
            case 3:
                instance.gameCanvas.prepare();
                return;
            default:
                return;
        }
    }
}
