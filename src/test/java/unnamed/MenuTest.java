package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.EmulatedPhone.*;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * The menu's buttons and its Back command in the help and about modes.
 */
public class MenuTest {

    @Before
    public void atTheMenu() throws Exception {
        // Each test starts with the menu as the only screen, in menu mode. Taps go through the
        // emulator's display and Back through the canvas's command, the same input paths the host
        // uses.
        toMenu();
    }

    @Test
    public void playReplacesTheMenu() throws Exception {
        tap(PLAY);
        awaitScreens("PlayScreen");
    }

    /**
     * Taps a banner's button: the banner shows, menu taps do nothing, and Back ends it.
     */
    private void bannerUntilBack(int[] button, final String shown) throws Exception {
        // The menu screen is kept so its identity and private flags can be checked after each tap.
        final Object menu = top();
        tap(button);
        // tap returns only after the host has delivered both events, so the flag can be read at
        // once without polling.
        assertTrue(flag(menu, shown));
        // A tap at PLAY while a banner shows must not start a round: the same menu stays on top
        // and the banner stays up.
        tap(PLAY);
        assertSame(menu, top());
        assertTrue(flag(menu, shown));
        back();
        // The result is polled, since back returns without waiting for the game to act on the
        // command.
        new Until("the menu mode again") {
            boolean holds() throws Exception {
                return flag(menu, "menuActive") && !flag(menu, shown);
            }
        }.await();
        // Ending a banner leaves the menu as the only screen.
        assertEquals("MenuScreen", screens());
    }

    @Test
    public void helpShowsItsBannerUntilBack() throws Exception {
        bannerUntilBack(HELP, "showHelp");
    }

    @Test
    public void aboutShowsItsBannerUntilBack() throws Exception {
        bannerUntilBack(ABOUT, "showAbout");
    }

    @Test
    public void rateHandsTheReviewPageToTheHost() throws Exception {
        final StringBuffer messages = new StringBuffer();
        // The headless host reports each platformRequest as a message.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                synchronized (messages) {
                    messages.append(text).append('\n');
                }
            }
        });
        tap(RATE);
        new Until("the review page's URL at the host") {
            boolean holds() {
                synchronized (messages) {
                    // A match anywhere in the collected text counts, whatever other messages came
                    // with it.
                    return messages.toString()
                            .indexOf("http://store.ovi.mobi/content/490035/comments/add") >= 0;
                }
            }
        }.await();
    }
}
