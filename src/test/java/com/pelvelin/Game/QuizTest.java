/*
 * Plays whole quizzes through taps from the menu and checks the result screen, the end screen, the
 * level texts, the interstitial and video ads, the result counter and the back key. The play
 * helper picks answers by their points and notes when the interstitial was first asked for, while
 * back sends the back key with Gdx.input and Gdx.app swapped for spies, so the game can ask to
 * quit without closing. Each test starts from the menu with wifi on, as the base class sets it.
 */
package com.pelvelin.Game;

import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pelvelin.ui.SimpleButtonTexto;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QuizTest extends GameTestBase {

    /**
     * Plays from the menu, taking in each question the answer with the most points (toxic) or the
     * fewest; returns how many answers had been given when the interstitial was first asked for.
     */
    private static int play(boolean toxic) throws Exception {
        ads.clear();
        tap(240, 390);
        int interstitialAfter = -1;
        List<Puzzle> preguntas = AssetLoader.Preguntas;
        for (int n = 0; n < preguntas.size(); n++) {
            assertTrue(world.isPreguntas());
            int elegida = 0;
            // Strict comparison keeps the earlier answer on a tie; with points 1, 3 and 2, toxic
            // picks index 1 and the other choice index 0.
            for (int i = 1; i < 3; i++) {
                int puntos = Integer.parseInt(preguntas.get(n).puntos.get(i));
                int mejor = Integer.parseInt(preguntas.get(n).puntos.get(elegida));
                if (toxic ? puntos > mejor : puntos < mejor) elegida = i;
            }
            // The three answers are 112 apart: index 0 is tapped at y 386, 1 at 498 and 2 at 610.
            tap(240, 386 + 112 * elegida);
            // Checked after each answer, so the result is the number of answers given when the
            // call first appeared; it stays -1 if it never does.
            if (interstitialAfter < 0 && ads.contains("showInterstitialAd")) interstitialAfter = n + 1;
        }
        assertTrue(world.isGameResultado());
        return interstitialAfter;
    }

    private static InputHandler input() {
        return (InputHandler) Gdx.input.getInputProcessor();
    }

    private static List<String> back() throws Exception {
        List<String> exits = new ArrayList<>();
        onGame(() -> {
            Input input = Gdx.input;
            Application app = Gdx.app;
            // isKeyPressed answers true for any key and exit is recorded instead of run; both
            // globals are put back in finally even if keyDown throws.
            Gdx.input = spy(Input.class, input, "isKeyPressed", true, new ArrayList<String>());
            Gdx.app = spy(Application.class, app, "exit", null, exits);
            try {
                input.getInputProcessor().keyDown(Input.Keys.BACK);
            } finally {
                Gdx.input = input;
                Gdx.app = app;
            }
        });
        return exits;
    }

    @Test
    public void bothLanguagesPlayThroughToALevelWithItsPhraseAndDescription() throws Exception {
        for (String idioma : new String[]{"es", "en"}) {
            onGame(() -> AssetLoader.setIdioma(idioma));
            onGame(world::menu);
            play(idioma.equals("es"));
            assertEquals(idioma, AssetLoader.textKey.get("key.idioma"));
            String descripcion = texto(input().getDescripcion());
            int nivel = 1;
            while (nivel <= 12 && !AssetLoader.textKey.get("end.des" + nivel).equals(descripcion)) nivel++;
            assertTrue(descripcion, nivel <= 12);
            assertTrue(AssetLoader.Frases.get(nivel - 1).frases.contains(texto(input().getDescripcionBreve()), false));
        }
    }

    @Test
    public void theInterstitialIsAskedForOnceMidwayAndOnlyOnWifi() throws Exception {
        // With 20 questions, for example, the interstitial is asked for after the 9th answer; the
        // recorder answers isWifiConnected from the wifi flag.
        assertEquals(AssetLoader.Preguntas.size() / 2 - 1, play(true));
        assertEquals(1, Collections.frequency(ads, "showInterstitialAd"));

        wifi = false;
        onGame(world::menu);
        // Offline the interstitial is never asked for, so play returns -1.
        assertEquals(-1, play(true));
    }

    @Test
    public void allToxicAnswersReachTheTopLevelAndAllHealthyTheFirst() throws Exception {
        play(true);
        // This button leads to the end screen, whose description is read through the input
        // handler.
        tap(240, 647);
        assertEquals(AssetLoader.textKey.get("end.des12"), texto(input().getDescripcion()));

        onGame(world::menu);
        play(false);
        tap(240, 647);
        assertEquals(AssetLoader.textKey.get("end.des1"), texto(input().getDescripcion()));
    }

    @Test
    public void theResultCountsUpAndItsCirclesShareAndOpenTheRateWindow() throws Exception {
        play(true);
        // time(0) adds nothing, so it only reads the counter.
        float antes = world.getAnimationProcentaje().time(0);
        Thread.sleep(1000);
        float subida = world.getAnimationProcentaje().time(0) - antes;
        // The counter has to rise by more than 10 and less than 20 in that second.
        assertTrue("counted " + subida + " in a second", subida > 10 && subida < 20);

        // The two circles on the result screen: the left one shares and the right one opens the
        // rate window.
        tap(82, 386);
        assertEquals("share " + AssetLoader.getIdioma(), ads.get(ads.size() - 1));
        tap(398, 386);
        assertTrue(world.isVentanaValorar());
    }

    @Test
    public void theVideoEndsTheRunAndCloseReturnsWithoutCountingUpAgain() throws Exception {
        play(true);
        Thread.sleep(500);
        float antes = world.getAnimationProcentaje().time(0);
        // The recorder does not run the ad's callback, yet the world is on the end screen and the
        // banner was hidden right after the video was asked for.
        tap(240, 647);
        assertTrue(world.isGameEnd());
        assertEquals(List.of("showVideoAd", "hideBannerAd"), ads.subList(ads.size() - 2, ads.size()));

        // Close on the end screen returns to the result and shows the banner again; the counter is
        // not set back below its earlier value.
        tap(240, 756);
        assertTrue(world.isGameResultado());
        assertEquals("showBannerAd", ads.get(ads.size() - 1));
        assertTrue(world.getAnimationProcentaje().time(0) >= antes);
    }

    @Test
    public void anAnswerButtonLeavesTheSharedFontAtTheButtonsBaseScale() throws Exception {
        float[] escala = new float[1];
        onGame(() -> {
            // Built inside onGame because a SpriteBatch needs the game's GL context.
            SpriteBatch batcher = new SpriteBatch();
            SimpleButtonTexto respuesta = new SimpleButtonTexto(16, 350, 448, 72, 1, "");
            respuesta.setText("an answer");
            batcher.begin();
            respuesta.draw(batcher);
            batcher.end();
            batcher.dispose();
            escala[0] = AssetLoader.fontText.getData().scaleX;
        });
        // After drawing, the shared font is left at 0.3, this button's base scale.
        assertEquals(0.3f, escala[0], 0.0001f);
    }

    @Test
    public void backClosesAWindowFirstThenStepsBackFromEachScreen() throws Exception {
        onGame(world::ventanaValorar);
        // With a window open, back only closes it and does not exit.
        assertTrue(back().isEmpty());
        assertTrue(world.isNotVentana());
        assertTrue(world.isMenu());
        // On the menu with no window open, back asks the app to exit once.
        assertEquals(List.of("exit"), back());

        // From the questions, back returns to the menu.
        tap(240, 390);
        back();
        assertTrue(world.isMenu());

        play(true);
        back();
        assertTrue(world.isMenu());

        // From the end screen, back goes to the menu and opens the rate window.
        play(true);
        tap(240, 647);
        back();
        assertTrue(world.isMenu());
        assertTrue(world.isVentanaValorar());
        assertFalse(world.isGameEnd());
    }
}
