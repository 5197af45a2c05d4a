/*
 * Draws the rating panel and handles its touches: a release on the rate button opens the store
 * page, records the rating in AssetLoader and closes the window through the GameWorld, while the X
 * only closes it. The texts come from textKey in setText, which the constructor runs once and
 * which can be run again to refresh them. Draw scales the shared fontText for each text and sets
 * it back to 1, -1 only at the end.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

/**
 * Window that asks the player to rate the game: five stars, a rate button that opens the store
 * page, and a close X.
 */
public class VentanaValorar {
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.ventanaNormal);

    private float x, y, width, height;

    private GlyphLayout glyphLayoutTitulo = new GlyphLayout();
    private GlyphLayout glyphLayoutTexto = new GlyphLayout();

    private SimpleButton valorarButton;
    private BasicButton cerrarButton;

    public VentanaValorar(float gameWidth, float gameHeight) {
        // 400 x 420 panel centred on the screen.
        width = gameWidth - 80;
        height = 420;
        x = 40;
        // With a game height of 800, y = 400 - 210 = 190, so the panel spans y 190 to 610.
        y = gameHeight / 2 - height / 2;

        // Anchored to the panel's bottom: at 480x800 it covers x 100 to 380 and y 500 to 570; its
        // label starts empty and is filled by setText.
        valorarButton = new SimpleButton(x + 60, y + height - 110, width - 120, 70, 2, "");
        cerrarButton = new BasicButton(x + width - 55, y + 15, 40, 44, AssetLoader.xSalir, 2);

        setText();
    }

    public void draw(SpriteBatch batcher) {
        batcher.setColor(Color.WHITE);
        drawVentana.draw(batcher, x, y, width, height);

        AssetLoader.fontText.getData().setScale(0.8f, -0.8f);
        AssetLoader.fontText.draw(batcher, glyphLayoutTitulo, x, y + 40);
        AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
        AssetLoader.fontText.draw(batcher, glyphLayoutTexto, x + 20, y + 110);

        // Five stars in a row, 50 apart, centred on the panel.
        for (int i = 0; i < 5; i++) {
            // With x 40 and width 400 the stars start at x 120, 170, 220, 270 and 320, each 40
            // wide, so the row spans 120 to 360 around the centre 240.
            batcher.draw(AssetLoader.imagEstrella1, x + width / 2 - 120 + 50 * i, y + 210, 40, 40);
        }

        // The buttons are drawn while fontText is still at 0.6, because the scale is reset only
        // after them.
        valorarButton.draw(batcher);
        cerrarButton.draw(batcher);
        AssetLoader.fontText.getData().setScale(1f, -1f);
    }

    public void isTouchDown(int screenX, int screenY) {
        valorarButton.isTouchDown(screenX, screenY);
        cerrarButton.isTouchDown(screenX, screenY);
    }

    public void isTouchUp(GameWorld world, int screenX, int screenY) {
        if (valorarButton.isTouchUp(screenX, screenY)) {
            Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.pelvelin.whatanimalami");
            AssetLoader.setValorar(true);
            world.cerrarVentana();
        } else if (cerrarButton.isTouchUp(screenX, screenY)) {
            world.cerrarVentana();
        }
    }

    /**
     * Wrapping is measured at the scale draw uses for each text.
     */
    public void setText() {
        AssetLoader.fontText.getData().setScale(0.8f, -0.8f);
        glyphLayoutTitulo.setText(AssetLoader.fontText, AssetLoader.textKey.get("valorar.titulo"), Color.DARK_GRAY, width, Align.center, true);
        AssetLoader.fontText.getData().setScale(0.6f, -0.6f);
        glyphLayoutTexto.setText(AssetLoader.fontText, AssetLoader.textKey.get("valorar.texto"), Color.DARK_GRAY, width - 40, Align.center, true);
        AssetLoader.fontText.getData().setScale(1f, -1f);
        valorarButton.setText(AssetLoader.textKey.get("valorar.boton"));
    }
}
