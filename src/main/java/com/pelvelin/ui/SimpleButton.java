/*
 * Draws a text button as two stacked nine-patch panels: a base panel offset by SOMBRA in y, and a
 * face panel that moves onto the base while pressed. presion holds that offset, 0 when up and
 * SOMBRA when down, and the touch handlers keep it in step with isPressed. draw adds presion to
 * the face and label positions, and getPresion exposes it. nColor 2, 3 and 4 select preset color
 * triples, and any other value keeps the default one.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class SimpleButton {
    /**
     * Offset between face and base; pressing moves the face by exactly this much so it sits over
     * the base.
     */
    private static final int SOMBRA = 6;

    private boolean isPressed = false;
    private int presion = 0;

    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

    private  float x, y, width, height;

    /**
     * One layout shared by all instances and rebuilt from texto on every draw, which is why
     * setText only stores the string.
     */
    private static GlyphLayout glyphLayout = new GlyphLayout();
    private String texto;

    private Color color2, colorArriba, colorPress;
    private Rectangle bounds;


    public SimpleButton(float x, float y, float width, float height, int nColor, String texto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.texto = texto;

        color2 = new Color(0.2f, 0.6f, 0.6f, 1.0f);
        colorArriba = new Color(0.30f, 0.78f, 0.82f, 1.0f);
        colorPress = new Color(0.05f, 0.28f, 0.32f, 1.0f);



        if(nColor == 2){
            color2 = new Color(0.6f, 0.18f, 0.22f, 1.0f);

            colorArriba = new Color(0.98f, 0.31f, 0.30f, 1.0f);

            colorPress = new Color(0.50f, 0.16f, 0.20f, 1.0f);
        }else if(nColor == 3){

            color2 = new Color(0.29f, 0.18f, 0.48f, 1.0f);

            colorArriba = new Color(0.49f, 0.29f, 0.80f, 1.0f);

            colorPress = new Color(0.25f, 0.12f, 0.40f, 1.0f);

        }else if(nColor == 4){

        color2 = new Color(0.12f, 0.15f, 0.45f, 1.0f);

        colorArriba = new Color(0.20f, 0.25f, 0.70f, 1.0f);

        colorPress = new Color(0.15f, 0.12f, 0.35f, 1.0f);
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




        // The font scale grows with height from 0.3 at height 18, so a 36-high button uses 0.6; at
        // exactly 18 the font's current scale is used unchanged.
        if(height != 18) {

            float valor = 0.3f * height / 18.0f;
            AssetLoader.fontText.getData().setScale(valor, -valor);
        }

        glyphLayout.setText(AssetLoader.fontText, texto);
        // Centers the label on the face in both axes and adds presion so the text moves with the
        // face.
        AssetLoader.fontText.draw(batcher, glyphLayout, x + width/2 - glyphLayout.width/2, y+height/2 + glyphLayout.height/2+presion);


        if(height != 18) {
            // Returns the shared font to 0.3 after a scaled draw.
            AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        }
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

        // Only the rectangle's position follows; its size stays as built in the constructor.
        bounds.x = x;
        bounds.y = y;

    }

    public void setText(String texto) {
        this.texto = texto;
    }
}
