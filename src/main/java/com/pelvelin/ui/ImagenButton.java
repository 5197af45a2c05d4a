/*
 * Draws an icon button with a caption centered below it. The touch rectangle extends 20 units past
 * the image, so a tap on the caption also counts. Press handling follows the down, drag, up
 * sequence: a down inside arms the button and leaving during a drag cancels it. An up inside while
 * armed plays the click sound and returns true.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImagenButton {
    private boolean isPressed = false;

    private  float x, y, width, height;

    private TextureRegion imagen;
    /**
     * Shared by every instance; draw refills it with this button's caption before measuring, so
     * nothing carries between buttons.
     */
    private static GlyphLayout glyphLayout = new GlyphLayout();
    private String texto;

    private TextureRegion rectWhite;
    private Color color;
    private Rectangle bounds;


    public ImagenButton(float x, float y, float width, float height, TextureRegion imagen, String texto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;
        this.texto = texto;

        rectWhite = AssetLoader.rectWhite;

        color = new Color(0.32f, 0.05f, 0.05f, 1.0f);

        // Touch height is height+20 so it covers the caption drawn at y+height+10.
        bounds = new Rectangle(x, y, width, 20+height);
    }

    public void draw(SpriteBatch batcher){
        if (isPressed) {
            // While pressed, a white rectangle inset 1 unit on every side is drawn behind the
            // image, which is then drawn with the press tint.
            batcher.draw(rectWhite, x+1, y+1, width-2, height-2);
            batcher.setColor(color);
        } else {
            batcher.setColor(Color.WHITE);
        }
        batcher.draw(imagen, x, y, width, height);

        AssetLoader.fontText.getData().setScale(0.5f, -0.5f);
        glyphLayout.setText(AssetLoader.fontText, texto);
        // Centers the caption by shifting it left from the image's middle by half its measured
        // width.
        AssetLoader.fontText.draw(batcher, glyphLayout, x + width/2 - glyphLayout.width/2, y+height + 10);
        // Leaves the shared font at scale 0.3 rather than at the 0.5 used here.
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        batcher.setColor(Color.WHITE);
    }

    public boolean isTouchDragged(int screenX, int screenY) {
        if (!bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
        }
        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        boolean resultado = true;
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
        } else {
            resultado = false;
        }
        return resultado;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        boolean resultado = false;
        if (bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            AssetLoader.button.play(AssetLoader.volumen);
            resultado = true;
        } else {
            isPressed = false;
        }
        return resultado;
    }

    public void setText(String texto) {
        this.texto = texto;
    }
}
