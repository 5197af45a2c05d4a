/*
 * Draws the settings panel and routes touches to its four visible buttons, applying each choice
 * through AssetLoader and the GameWorld passed in. Touch-down goes to every visible button, while
 * touch-up runs an else-if chain, so at most one action fires per release. The sound button is
 * picked from AssetLoader.volumen each time it is drawn or touched, so the one shown follows the
 * current volume. The shared fontText is scaled for the title and set back to 1, -1 afterwards,
 * both when measuring and when drawing.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

/**
 * Settings window: sound on/off, English or Spanish, and a close X.
 */
public class VentanaAjustes {
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.ventanaNormal);

    private float x, y, width, height;

    private GlyphLayout glyphLayoutTitulo = new GlyphLayout();

    // Both sound buttons share one place; only the one for the current state is shown and touched.
    private BasicButton sonidoOnButton;
    private BasicButton sonidoOffButton;
    private BasicButton idiomaEnButton;
    private BasicButton idiomaEsButton;
    private BasicButton cerrarButton;

    public VentanaAjustes(float gameWidth, float gameHeight) {
        // 400 x 360 panel centred on the screen.
        width = gameWidth - 80;
        height = 360;
        x = 40;
        // With a game height of 800 this gives y = 400 - 180 = 220, so the panel spans y 220 to
        // 580.
        y = gameHeight / 2 - height / 2;

        // At a width of 480 the sound button covers x 211 to 269 and y 310 to 370.
        sonidoOnButton = new BasicButton(gameWidth / 2 - 29, y + 90, 58, 60, AssetLoader.sonidoON, 0);
        sonidoOffButton = new BasicButton(gameWidth / 2 - 29, y + 90, 58, 60, AssetLoader.sonidoOFF, 0);
        // The two flags sit side by side: English covers x 130 to 220 and Spanish x 260 to 350,
        // both from y 420 to 500.
        idiomaEnButton = new BasicButton(gameWidth / 2 - 110, y + 200, 90, 80, AssetLoader.idiomaEN, 0);
        idiomaEsButton = new BasicButton(gameWidth / 2 + 20, y + 200, 90, 80, AssetLoader.idiomaES, 0);
        // The close X sits 15 in from the panel's top right corner, at x 385 to 425 and y 235 to
        // 279.
        cerrarButton = new BasicButton(x + width - 55, y + 15, 40, 44, AssetLoader.xSalir, 2);

        setText();
    }

    private BasicButton sonidoButton() {
        return AssetLoader.volumen > 0 ? sonidoOnButton : sonidoOffButton;
    }

    public void draw(SpriteBatch batcher) {
        batcher.setColor(Color.WHITE);
        drawVentana.draw(batcher, x, y, width, height);

        AssetLoader.fontText.getData().setScale(0.8f, -0.8f);
        AssetLoader.fontText.draw(batcher, glyphLayoutTitulo, x, y + 40);
        AssetLoader.fontText.getData().setScale(1f, -1f);

        sonidoButton().draw(batcher);
        idiomaEnButton.draw(batcher);
        idiomaEsButton.draw(batcher);
        cerrarButton.draw(batcher);
    }

    public void isTouchDown(int screenX, int screenY) {
        sonidoButton().isTouchDown(screenX, screenY);
        idiomaEnButton.isTouchDown(screenX, screenY);
        idiomaEsButton.isTouchDown(screenX, screenY);
        cerrarButton.isTouchDown(screenX, screenY);
    }

    public void isTouchUp(GameWorld world, int screenX, int screenY) {
        // sonidoButton() is read before the volume changes, so the button that takes the release
        // is the one that was drawn; the branch then chooses mute or unmute from the current
        // volume.
        if (sonidoButton().isTouchUp(screenX, screenY)) {
            if (AssetLoader.volumen > 0) {
                AssetLoader.muteOn();
            } else {
                AssetLoader.muteOff();
            }
        } else if (idiomaEnButton.isTouchUp(screenX, screenY)) {
            AssetLoader.setIdioma("en");
            world.cambiarTextos();
        } else if (idiomaEsButton.isTouchUp(screenX, screenY)) {
            AssetLoader.setIdioma("es");
            world.cambiarTextos();
        } else if (cerrarButton.isTouchUp(screenX, screenY)) {
            world.cerrarVentana();
        }
    }

    /**
     * The layout is measured at 0.8, the scale draw uses, so the centred wrap at the panel width
     * matches what is drawn; running it again rebuilds the title from the current textKey.
     */
    public void setText() {
        AssetLoader.fontText.getData().setScale(0.8f, -0.8f);
        glyphLayoutTitulo.setText(AssetLoader.fontText, AssetLoader.textKey.get("ajustes.titulo"), Color.DARK_GRAY, width, Align.center, true);
        AssetLoader.fontText.getData().setScale(1f, -1f);
    }
}
