/*
 * Drives the menu, the rate window and the settings window by tapping at game coordinates, then
 * checks the world's state, AssetLoader, the saved preferences and the calls recorded by the ads
 * proxy. Around each test Gdx.net is swapped on the game thread for a spy that records openURI
 * calls in uris and answers true, so no browser opens; the real Net is put back afterwards.
 */
package com.pelvelin.Game;

import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Sound;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class MenuTest extends GameTestBase {
    private final List<String> uris = Collections.synchronizedList(new ArrayList<String>());
    private Net net;

    @Before
    public void recordTheBrowser() throws Exception {
        onGame(() -> {
            net = Gdx.net;
            Gdx.net = spy(Net.class, net, "openURI", true, uris);
        });
    }

    @After
    public void restoreTheBrowser() throws Exception {
        onGame(() -> Gdx.net = net);
    }

    /**
     * The first menu text button, whose text StartTest matches to main.jugar, read as the text its
     * label would draw.
     */
    private static String jugarLabel() throws Exception {
        return texto(((InputHandler) Gdx.input.getInputProcessor()).getMenuSimpleButtons().get(0));
    }

    @Test
    public void shareHandsTheSavedLanguage() throws Exception {
        // Cleared first so the list holds only what this one tap records.
        ads.clear();
        tap(415, 630);
        assertEquals(List.of("share " + AssetLoader.getIdioma()), ads);
    }

    @Test
    public void moreGamesReportsTheClickThenOpensTheDeveloperPage() throws Exception {
        ads.clear();
        // The click event is reported during the tap, while the link is opened only later, so uris
        // is still empty right after it.
        tap(240, 495);
        assertEquals(List.of("eventoClick"), ads);
        assertTrue(uris.isEmpty());
        // Gives the deferred openURI time to run before it is checked.
        Thread.sleep(700);
        assertEquals(List.of("openURI https://play.google.com/store/apps/developer?id=Sample+Studio"), uris);
    }

    @Test
    public void theRateWindowTakesEveryTouchThenRatesOrCloses() throws Exception {
        tap(65, 630);
        assertTrue(world.isVentanaValorar());
        // This tap lands where the play button is, but with the window open the world stays on the
        // menu and the window stays open.
        tap(240, 390);
        assertTrue(world.isMenu());
        assertTrue(world.isVentanaValorar());

        // Inside the rate button, which at 480x800 covers x 100 to 380 and y 500 to 570.
        tap(240, 535);
        assertTrue(world.isNotVentana());
        assertTrue(AssetLoader.getValorar());
        assertEquals(List.of("openURI https://play.google.com/store/apps/details?id=com.pelvelin.whatanimalami"), uris);

        tap(65, 630);
        // On the close X, which covers x 385 to 425 and y 205 to 249; closing this way opens no
        // second link.
        tap(405, 227);
        assertTrue(world.isNotVentana());
        assertEquals(1, uris.size());
    }

    @Test
    public void theSettingsWindowTogglesSoundAndSwitchesLanguage() throws Exception {
        onGame(world::ventanaAjustes);
        // Inside the sound button (x 211 to 269, y 310 to 370); a second tap on the same spot
        // toggles it back, because the other sound button is placed there.
        tap(240, 340);
        assertFalse(Gdx.app.getPreferences("AtomicToxicRelationship").getBoolean("sonido"));
        assertEquals(0f, AssetLoader.volumen, 0);
        tap(240, 340);
        assertTrue(Gdx.app.getPreferences("AtomicToxicRelationship").getBoolean("sonido"));
        assertEquals(1f, AssetLoader.volumen, 0);

        // English is chosen first so the captured label and question are the English ones; x 305
        // lands on the Spanish flag.
        tap(175, 460);
        String jugar = jugarLabel();
        String pregunta = AssetLoader.Preguntas.get(0).pregunta;
        tap(305, 460);
        assertEquals("es", AssetLoader.textKey.get("key.idioma"));
        assertEquals(AssetLoader.textKey.get("main.jugar"), jugarLabel());
        assertNotEquals(jugar, jugarLabel());
        assertNotEquals(pregunta, AssetLoader.Preguntas.get(0).pregunta);
        tap(175, 460);
        assertEquals("en", AssetLoader.textKey.get("key.idioma"));
        assertEquals(jugar, jugarLabel());
        assertEquals(pregunta, AssetLoader.Preguntas.get(0).pregunta);

        assertTrue(world.isVentanaAjustes());
        tap(405, 257);
        assertTrue(world.isNotVentana());
    }

    @Test
    public void aButtonClicksOnlyOnAPressAndReleaseInsideWithTheSavedVolume() throws Exception {
        // Neither sequence leaves the menu: the first drags off the button and back before
        // releasing, and the second releases below it.
        onGame(() -> {
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown(240, 390, 0, 0);
            input.touchDragged(240, 600, 0);
            input.touchDragged(240, 390, 0);
            input.touchUp(240, 390, 0, 0);
            input.touchDown(240, 390, 0, 0);
            input.touchUp(240, 600, 0, 0);
        });
        assertTrue(world.isMenu());

        List<String> plays = new ArrayList<>();
        Sound sound = AssetLoader.button;
        // Swapped for a spy that records the volume each play call gets; the finally block puts
        // the real sound back for later tests.
        AssetLoader.button = spy(Sound.class, sound, "play", 0L, plays);
        try {
            onGame(AssetLoader::muteOn);
            tap(415, 630);
            onGame(AssetLoader::muteOff);
            tap(415, 630);
        } finally {
            AssetLoader.button = sound;
        }
        // The recorded volume follows mute: 0.0 while muted and 1.0 after unmuting.
        assertEquals(List.of("play 0.0", "play 1.0"), plays);
    }
}
