/*
 * Draws a multi-line text button built the same way as SimpleButton: a base panel offset by SOMBRA
 * in y, with a face panel and label that shift by presion. The touch handlers set presion to
 * SOMBRA on a press and back to 0 on release or drag-out. The label is laid out in advance into
 * two wrapped, centered layouts, a light main copy and a faint shadow copy, at a font scale fixed
 * by height. setText rebuilds both layouts, while the constructor fills only the main one. nColor
 * 2 to 5 swap in preset colors, and 2 keeps the default press color.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

public class SimpleButtonTexto {
    private static final int PUNTA = 5;
    private static final int SOMBRA = 6;

    private boolean isPressed = false;
    private int presion = 0;

    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

    private  float x, y, width, height;
    private float valor;
    private GlyphLayout glyphLayoutTexto = new GlyphLayout();

    private GlyphLayout glyphLayoutTexto2 = new GlyphLayout();

    private Color color, color2, colorArriba, colorPress;
    private Rectangle bounds;
    private int nColor;


    public SimpleButtonTexto(float x, float y, float width, float height, int nColor, String texto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // The scale grows with height from 0.3 at height 30, so a 45-high button gets 0.45.
        valor = 0.3f * height / 30.0f; // tamBase = 30
        AssetLoader.fontText.getData().setScale(valor, -valor);
        // Wraps at width minus 30, matching the 15-unit left inset the label is drawn at.
        glyphLayoutTexto.setText(AssetLoader.fontText,  texto, new Color(0.9607843f, 0.9607843f, 0.9607843f, 1.0f), width - 30, Align.center, true);
        // Restores the shared font to 0.3 so this button's scale does not carry over to other
        // widgets.
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        color2 = new Color(0.20f, 0.40f, 0.67f, 1.0f);
        colorArriba = new Color(0.24f, 0.45f, 0.76f, 1.0f);
        colorPress = new Color(0.14f, 0.22f, 0.54f, 1.0f);

        this.nColor = nColor;

        if(nColor == 2){

            color2 = new Color(0.05f, 0.68f, 0.58f, 1.0f);

            colorArriba = new Color(0.1f, 0.82f, 0.70f, 1.0f);

        }else if(nColor == 3){

            color2 = new Color(0.25f, 0.31f, 0.60f, 1.0f);

            colorArriba = new Color(0.33f, 0.37f, 0.82f, 1.0f);

            colorPress = new Color(0.19f, 0.27f, 0.54f, 1.0f);

        }else if(nColor == 4){

            color2 = new Color(0.00f, 0.15f, 0.65f, 1.0f);

            colorArriba = new Color(0.00f, 0.31f, 0.84f, 1.0f);

            colorPress = new Color(0.00f, 0.15f, 0.55f, 1.0f);
        }else if(nColor == 5){

            color2 = new Color(0.75f, 0.05f, 0.40f, 1.0f);

            colorArriba = new Color(0.96f, 0.07f, 0.59f, 1.0f);

            colorPress = new Color(0.65f, 0.04f, 0.35f, 1.0f);
        }

        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher){
        batcher.setColor(color2);

        drawVentana.draw(batcher, x, y+SOMBRA,  width, height);


        if (isPressed) {
            batcher.setColor(colorPress);
        } else {
            batcher.setColor(colorArriba);

        }
        drawVentana.draw(batcher, x, y+presion,  width, height);


            // Reapplies the height-derived scale the layouts were built with before drawing them.
            AssetLoader.fontText.getData().setScale(valor, -valor);





        // The shadow copy goes first, 2 units further in x and y than the main copy; both use the
        // main layout's height so they stay aligned.
        AssetLoader.fontText.draw(batcher, glyphLayoutTexto2, x + 15 + 2.0f, y + 2+height/2 + glyphLayoutTexto.height/2+presion);
        AssetLoader.fontText.draw(batcher, glyphLayoutTexto, x + 15, y+height/2 + glyphLayoutTexto.height/2+presion);
        // Returns the shared font to 0.3 for other users.
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);


        batcher.setColor(Color.WHITE);

    }

    public int getPresion() {
        return presion;
    }

    public boolean isTouchDragged(int screenX, int screenY) {
        if (!bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            presion = 0;
        }
        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        boolean resultado = true;
        // A touch outside returns false and leaves any earlier press state as it was.
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
            presion = SOMBRA;
        } else {
            resultado = false;
        }
        return resultado;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        boolean resultado = false;
        if (bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            presion = 0;
            AssetLoader.button.play(AssetLoader.volumen);
            resultado = true;
        } else {
            isPressed = false;
            presion = 0;
        }
        return resultado;
    }

    public void setXY(float x, float y){
        this.x = x;
        this.y = y;

        // Only the rectangle's position follows; its size is unchanged.
        bounds.x = x;
        bounds.y = y;

    }

    public void setText(String texto) {
        // The layouts must be measured at the same scale that draw later applies.
        AssetLoader.fontText.getData().setScale(valor, -valor);

        glyphLayoutTexto.setText(AssetLoader.fontText,  texto, new Color(0.92156863f, 0.90196078f, 0.88235294f, 1.0f), width - 30, Align.center, true);
        glyphLayoutTexto2.setText(AssetLoader.fontText, texto, new Color(0.05882353f, 0.05882353f, 0.05882353f, 0.4f), width - 30, Align.center, true);
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);

    }
}
