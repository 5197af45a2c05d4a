/*
 * Runs the quiz flow. start loads the question list from AssetLoader, fills a fixed set of answer
 * buttons and hands the wrapped question text and the buttons to the renderer. Each setRespuesta
 * adds the chosen answer's points to a toxic or healthy tally and moves on. After the last
 * question the tallies become a percentage for the renderer and the state switches to the result
 * screen. GameState drives the screen flow while windowState separately tracks an overlay window.
 * setRenderer and setGameRespuestaButtons must be called before start, because cargarPreguntas
 * uses both.
 */
package com.pelvelin.GameWorld;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameObjects.AnimationDeltaAccion;
import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.ui.SimpleButtonTexto;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import java.util.ArrayList;
import java.util.List;

public class GameWorld {
    public enum GameState {
        MENU, GAMEPREGUNTAS, RESULTADO, GAMEEND
    }

    public enum windowState {
        NONE, VALORAR, AJUSTES
    }

    private int cantidadPreguntas;
    /**
     * Recreated on every cargarPreguntas with NRESPUESTAS slots; the same button objects are then
     * added to gameRespuestasButton, so text set here shows in the list passed to the renderer.
     */
    private SimpleButtonTexto[] RespuestasButtons;
    /**
     * The caller's list itself is stored, then cleared and refilled in cargarPreguntas, so the
     * caller's reference sees the new buttons.
     */
    private List<SimpleButtonTexto> gameRespuestasButton;
    private GameState currentState;
    private windowState ventanaState;
    private int midPointY;
    private float gameHeight;
    private int midPointX;
    private GameRenderer renderer;
    private String jsonPregunta;
    private int jsonNivel = 1;
    private int NRESPUESTAS;
    private ArrayList<Puzzle> preguntas;
    private int lugarResultado;
    private AdsController adsController;
    GlyphLayout glyphLayoutPregunta = new GlyphLayout();
    /**
     * Sum of the zero-or-negative answer points chosen so far, so it never rises above 0.
     */
    private int puntosSanos;
    /**
     * Sum of the positive answer points chosen so far.
     */
    private int puntosToxico;
    /**
     * Position in preguntas of the question now shown; reset to 0 on each start.
     */
    private int indexPregunta;
    private AnimationDeltaAccion animationProcentaje;

    public GameWorld(int midPointY, int midPointX, int gameWidth, float gameHeight, AdsController adsController) {
        this.adsController = adsController;
        ventanaState = windowState.NONE;
        currentState = GameState.MENU;
        this.midPointY = midPointY;
        this.midPointX = midPointX;
        this.gameHeight = gameHeight;

        animationProcentaje = new AnimationDeltaAccion();

        // The banner is requested only when the ads controller reports a wifi connection.
        if(adsController.isWifiConnected()){
            adsController.showBannerAd();
        }
    }

    public void update(float delta) {
        switch (currentState) {
            default:
                return;
        }
    }

    public int getMidPointY() {
        return midPointY;
    }

    public int getMidPointX() {
        return midPointX;
    }

    public int getLugarResultado() {
        return lugarResultado;
    }

    public void isWin() {
    }

    public int getNumeroNivel() {
        return jsonNivel;
    }

    public void setGameRespuestaButtons(List<SimpleButtonTexto> gameRespuestaButtons, int NRESPUESTAS) {
        this.gameRespuestasButton = gameRespuestaButtons;
        this.NRESPUESTAS = NRESPUESTAS;
    }

    public void cargarPreguntas() {
        preguntas = AssetLoader.Preguntas;
        indexPregunta = 0;
        puntosToxico = 0;
        puntosSanos = 0;

        RespuestasButtons = new SimpleButtonTexto[NRESPUESTAS];
        // Clearing before refilling keeps a restart from piling duplicate buttons into the shared
        // list.
        gameRespuestasButton.clear();

        float tamaño = 72;
        float distancia = 40;
        for (int j = 0; j < NRESPUESTAS; j++) {
            // Buttons stack downward 112 units apart (72 tall plus a 40 gap), each 448 wide at x
            // 16: button 0 at y 350, button 2 at y 574.
            RespuestasButtons[j] = new SimpleButtonTexto(16, 350 + (tamaño + distancia) * j, 480 - 32, tamaño, 1, "");
        }
        // Sets the question text and button labels; each question needs at least NRESPUESTAS
        // entries in respuestas, or get throws.
        cargarPregunta(indexPregunta);
        for (int i = 0; i < NRESPUESTAS; i++) {
            gameRespuestasButton.add(RespuestasButtons[i]);
        }
        // Wraps the question to a 400-unit width (480 minus 80) with alignment flag 1, in black.
        glyphLayoutPregunta.setText(AssetLoader.fontAdivinanza, jsonPregunta, Color.BLACK, 480 - 80, 1, true);
        renderer.setDatosJson(glyphLayoutPregunta, gameRespuestasButton);
    }

    private void cargarPregunta(int index) {
        jsonPregunta = preguntas.get(index).pregunta;
        for (int j = 0; j < NRESPUESTAS; j++) {
            RespuestasButtons[j].setText(preguntas.get(index).respuestas.get(j));
        }
    }

    public void setRespuesta(int respuesta) {
        // Answer points are stored as strings and parsed here, so a non-numeric entry throws
        // NumberFormatException.
        int puntos = Integer.parseInt(preguntas.get(indexPregunta).puntos.get(respuesta));
        // Positive points go to the toxic tally; zero or negative points go to the healthy tally,
        // where zero adds nothing.
        if (puntos > 0) {
            puntosToxico += puntos;
        } else {
            puntosSanos += puntos;
        }
        preguntaNext();
    }

    public void preguntaNext() {
        indexPregunta++;
        int preguntasSize = preguntas.size();
        // True once indexPregunta reaches the list size, meaning every question has been answered.
        if (indexPregunta + 1 > preguntasSize) {
            adsController.cargarVideo(this);
            int maxPuntosToxico = 0;
            // The maximum reachable toxic score sums the highest of each question's first
            // NRESPUESTAS point values, counting only positive maxima: points ["-5","10","3"] add
            // 10, and ["-5","0","-1"] add nothing.
            for (int i = 0; i < preguntasSize; i++) {
                int n = Integer.parseInt(preguntas.get(i).puntos.get(0));
                for (int x = 1; x < NRESPUESTAS; x++) {
                    int n2 = Integer.parseInt(preguntas.get(i).puntos.get(x));
                    if (n < n2) {
                        n = n2;
                    }
                }
                if (n > 0) {
                    maxPuntosToxico += n;
                }
            }
            // Example: 30 toxic points out of a 60 maximum give 50; a healthy tally of -25 adds
            // -25/10 = -2 (integer division), giving 48. The result is then floored at 0.
            int nPorcentaje = (puntosToxico * 100) / maxPuntosToxico;
            nPorcentaje = nPorcentaje + (puntosSanos / 10);
            if(nPorcentaje<0){
                nPorcentaje = 0;
            }
            renderer.setPorcentaje(nPorcentaje);
            resultado(true);
        }else{
            // The interstitial fires when the new index plus one equals half the list size: with
            // 10 questions it fires on moving to index 4, and with 7 questions (7/2 = 3) on moving
            // to index 2.
            if(indexPregunta+1==preguntasSize/2){
                publicidadInters();
            }
            cargarPregunta(indexPregunta);
            // Rewrites the existing layout for the new question without calling setDatosJson
            // again.
            glyphLayoutPregunta.setText(AssetLoader.fontAdivinanza, jsonPregunta, Color.BLACK, 480 - 80, 1, true);
        }
    }

    // GAME STATES
    public void menu() {
        renderer.prepareTransition(0, 0, 0, 1f);
        currentState = GameState.MENU;
    }

    public void start() {
        cargarPreguntas();
        currentState = GameState.GAMEPREGUNTAS;
        renderer.prepareTransition(0, 0, 0, 1f);
    }

    public void resultado(boolean animacion) {
        if(animacion){
            // Restarts the percentage animation only on request; preguntaNext always passes true.
            animationProcentaje.onRestart();
        }
        currentState = GameState.RESULTADO;
        renderer.prepareTransition(0, 0, 0, 1f);
    }

    public void endGame() {
        currentState = GameState.GAMEEND;
        renderer.prepareTransition(0, 0, 0, 1f);
    }

    public boolean isMenu() {
        return currentState == GameState.MENU;
    }

    public boolean isPreguntas() {
        return currentState == GameState.GAMEPREGUNTAS;
    }

    public boolean isGameResultado() {
        return currentState == GameState.RESULTADO;
    }

    public boolean isGameEnd() {
        return (currentState == GameState.GAMEEND);
    }

    // RENDERER
    public void setRenderer(GameRenderer renderer) {
        this.renderer = renderer;
    }

    // Ventanas
    public boolean isNotVentana() {
        return ventanaState == windowState.NONE;
    }

    public boolean isVentanaAjustes() {
        return ventanaState == windowState.AJUSTES;
    }

    public boolean isVentanaValorar() {
        return ventanaState == windowState.VALORAR;
    }

    public void cerrarVentana() {
        ventanaState = windowState.NONE;
    }

    public void ventanaValorar() {
        ventanaState = windowState.VALORAR;
    }

    public void ventanaAjustes() {
        ventanaState = windowState.AJUSTES;
    }

    public AnimationDeltaAccion getAnimationProcentaje() {
        return animationProcentaje;
    }

    //ads
    public void publicidadVideo(){
        // The callback passed to the video ad does nothing; ending the game happens through
        // videoCompletado instead.
        adsController.showVideoAd(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void setCargoVideo(boolean valor){

    }

    public void publicidadInters(){
        // The interstitial is requested only when the ads controller reports wifi.
        if(adsController.isWifiConnected()){
            adsController.showInterstitialAd(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    public void videoCompletado(){
        // A finished video moves to GAMEEND and removes the banner shown at construction.
        endGame();
        adsController.hideBannerAd();
    }

    // CAMBIAR IDIOMA
    public void cambiarTextos(){
        ((InputHandler) Gdx.input.getInputProcessor()).cambiarTextos();
        // The line before this casts the current input processor to InputHandler, so the processor
        // must be one. The renderer then refreshes its own texts.
        renderer.setText();
    }

}
