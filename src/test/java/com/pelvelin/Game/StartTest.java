/*
 * Checks what the game shows and saves on its first launch, with the preferences file deleted by
 * the base class before start, then that reloading AssetLoader restores the saved sound and
 * language.
 */
package com.pelvelin.Game;

import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// The first launch is checked before a later launch changes the saved settings.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends GameTestBase {

    @Test
    public void firstLaunchStandsOnTheMenuWithTheBannerAndSavesDefaults() throws Exception {
        assertTrue(world.isMenu());
        assertTrue(world.isNotVentana());
        InputHandler input = (InputHandler) Gdx.input.getInputProcessor();
        assertEquals(AssetLoader.textKey.get("main.jugar"), texto(input.getMenuSimpleButtons().get(0)));
        assertEquals(AssetLoader.textKey.get("main.compartir"), texto(input.getMenuImagenButtons().get(0)));
        assertTrue(ads.contains("showBannerAd"));

        Preferences prefs = Gdx.app.getPreferences("AtomicToxicRelationship");
        // Defaults are written at start: the language from textKey's locale, sound on, not rated
        // and an ads count of 0; the -1 default makes a missing key fail.
        assertEquals(AssetLoader.textKey.getLocale().toString(), prefs.getString("idioma"));
        assertTrue(prefs.getBoolean("sonido"));
        assertFalse(prefs.getBoolean("valorar"));
        assertEquals(0, prefs.getInteger("ads", -1));
    }

    @Test
    public void laterLaunchRestoresTheSavedSoundAndLanguage() throws Exception {
        onGame(() -> {
            AssetLoader.muteOn();
            AssetLoader.setIdioma("es");
            // a new process starts with the field's default
            AssetLoader.volumen = 1;
            // load() reads back the muted sound and Spanish saved just above.
            AssetLoader.load();
        });
        assertEquals(0f, AssetLoader.volumen, 0);
        assertEquals("es", AssetLoader.textKey.get("key.idioma"));
        onGame(() -> {
            // English is saved and reloaded last, so the run ends with English in textKey.
            AssetLoader.setIdioma("en");
            AssetLoader.load();
        });
        assertEquals("en", AssetLoader.textKey.get("key.idioma"));
    }
}
