package Framework;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.Assets;
import unnamed.FrameTimer;
import unnamed.GameEngine;
import unnamed.MenuScreen;
import unnamed.ScoreStore;

/**
 * MIDlet entry point. The constructor builds the engine, and with it the canvas, so both exist
 * before startApp runs.
 */
public class CGame extends MIDlet {

    public GameEngine engine;
    public Display display;

    public CGame() {
        display = Display.getDisplay(this);
        engine = new GameEngine(this);
    }

    /**
     * The loop thread clears engine.stopped as soon as it starts, so a later startApp call (after
     * a pause) does not start a second loop or push another menu.
     */
    public void startApp() {
        // Initializing rms
        try {
            String database = "FlappyBird";
            
            // Open the record store first, then load records.
            ScoreStore.store = RecordStore.openRecordStore(database, true);
            try {
                // An empty store means first run. Seeding a "0" record makes record 1 exist for
                // later loads.
                if (ScoreStore.store.getNumRecords() == 0) {
                    int score = 0;
                    // If we're missing the player data, initialize it
                    ScoreStore.saveRecord(database, 0, String.valueOf(score).getBytes());
                } 
            } finally {
                ScoreStore.store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            // Storage failures are only logged, and the game starts anyway.
            e.printStackTrace();
        }

        // The canvas must be current before the loop begins drawing into it.
        display.setCurrent(engine.canvas);
        if(engine.stopped) {
            // Start Timer, it keeps calculating the delay time on each frame
            FrameTimer.tick();
            // Thread run 
            new Thread(engine).start();

            Assets.getInstance();
            engine.addScreen(new MenuScreen(engine));
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void exit(boolean unconditional) {
        destroyApp(unconditional);
        notifyDestroyed();
    }

    /**
     * Showing the alert hides the canvas, which pauses the loop through hideNotify until the
     * canvas is shown again.
     */
    public void showRateAlert() {
        Alert alert = new Alert("I need 2500 rate 5*", "LET'S GO TO STORE->RATE 5 STAR AND WRITE REVIEW TO HELP ME "
                + ". THANKS YOU .", null, AlertType.CONFIRMATION);
        alert.setTimeout(Alert.FOREVER);
        display.setCurrent(alert);
    }

    public void openReviewPage() {
        try {
            String url = "http://store.ovi.mobi/content/490035/comments/add";
            // Any failure of the platform request, including an unsupported URL, shows the failure
            // alert.
            platformRequest(url);
        } catch (Exception ex) {
            Alert alert = new Alert("Failure", "Can't post your comment.", null, null);
            alert.setTimeout(Alert.FOREVER);
            display.setCurrent(alert);
        }
    }
}
