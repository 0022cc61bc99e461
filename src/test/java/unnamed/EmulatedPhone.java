package unnamed;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Enumeration;

import javax.microedition.lcdui.Command;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import Framework.CGame;

/**
 * Test helper: starts Framework.CGame once per JVM in MicroEmulator's headless host with the large
 * 240x320 device, and acts on it as the host does: taps, the Back command, waits with a timeout.
 */
public final class EmulatedPhone {

    /** Taps on the menu buttons and the game-over buttons. */
    public static final int[] PLAY = {120, 185}, HELP = {30, 240}, RATE = {120, 240},
            ABOUT = {200, 240}, REPLAY = {100, 190}, OVER_MENU = {30, 240}, OVER_RATE = {200, 240};

    private static final long TIMEOUT = 10000;

    public static CGame midlet;
    public static GameEngine engine;
    public static DisplayAccess display;

    /**
     * Starts the MIDlet as the host does, unless it runs already, and waits for its menu.
     */
    public static void start() throws Exception {
        if (midlet != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml",
                "--appclassloader", "system", "Framework.CGame"});
        midlet = (CGame) MIDletBridge.getCurrentMIDlet();
        engine = midlet.engine;
        display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        awaitScreens("MenuScreen");
    }

    /**
     * Brings the game back to its menu, alone and in menu mode, from wherever a test left it.
     */
    public static void toMenu() throws Exception {
        start();
        if (!screens().equals("MenuScreen") || !flag(top(), "menuActive")) {
            back();
        }
        new Until("the menu alone, in menu mode") {
            boolean holds() throws Exception {
                return screens().equals("MenuScreen") && flag(top(), "menuActive");
            }
        }.await();
    }

    /**
     * Starts a round from the menu.
     * @return the play screen
     */
    public static PlayScreen play() throws Exception {
        toMenu();
        tap(PLAY);
        awaitScreens("PlayScreen");
        return (PlayScreen) top();
    }

    /**
     * Holds the bird still at y, between frames.
     */
    public static void holdBird(Bird bird, int y) {
        synchronized (engine.screens) {
            bird.y = y;
            bird.velocity = 0;
        }
    }

    /**
     * Taps the phone's screen, as a press and a release, and waits until the host has handed both
     * to the canvas.
     */
    public static void tap(int[] point) throws Exception {
        display.pointerPressed(point[0], point[1]);
        display.pointerReleased(point[0], point[1]);
        final boolean[] done = new boolean[1];
        midlet.display.callSerially(new Runnable() {
            public void run() {
                synchronized (done) {
                    done[0] = true;
                }
            }
        });
        new Until("the host's events handled") {
            boolean holds() {
                synchronized (done) {
                    return done[0];
                }
            }
        }.await();
    }

    /**
     * Sends the canvas's Back command, as the host does for a soft key.
     */
    public static void back() throws Exception {
        display.commandAction((Command) field(engine.canvas, "backCommand"), engine.canvas);
    }

    /**
     * @return the class names of the screens, bottom to top, separated by spaces
     */
    public static String screens() {
        StringBuffer names = new StringBuffer();
        synchronized (engine.screens) {
            for (Enumeration e = engine.screens.elements(); e.hasMoreElements();) {
                String name = e.nextElement().getClass().getName();
                names.append(names.length() == 0 ? "" : " ");
                names.append(name.substring("unnamed.".length()));
            }
        }
        return names.toString();
    }

    public static Object top() {
        synchronized (engine.screens) {
            return engine.screens.lastElement();
        }
    }

    public static void awaitScreens(final String names) throws Exception {
        new Until("the screens " + names) {
            boolean holds() {
                return screens().equals(names);
            }
        }.await();
    }

    /**
     * Reads a private field, where nothing else shows it.
     */
    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static boolean flag(Object owner, String name) throws Exception {
        return ((Boolean) field(owner, name)).booleanValue();
    }

    /**
     * A state to wait for, checked every 5 ms until it holds or the timeout fails the test.
     */
    public abstract static class Until {

        private String what;

        public Until(String what) {
            this.what = what;
        }

        abstract boolean holds() throws Exception;

        public final void await() throws Exception {
            long end = System.currentTimeMillis() + TIMEOUT;
            while (true) {
                if (holds()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + this.what);
                }
                Thread.sleep(5);
            }
        }
    }
}
