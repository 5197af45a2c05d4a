/*
 * Draws an icon button on a circle backdrop, with the same down, drag, up press sequence as the
 * other buttons. The constructor's integer chooses the circle tint: 2 gives one preset and any
 * other value gives another. When pressed, it draws the white circle inset by 1 unit in place of
 * the tinted circle and draws the icon with the press tint. isTouchUp plays the click and returns
 * true only for a release inside bounds after a press.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImagenButtonCirculo {
    private boolean isPressed = false;

    private  float x, y, width, height;

    private TextureRegion imagen;

    private TextureRegion circuloWhite;
    private Color color, colorCirculo;
    private Rectangle bounds;


    public ImagenButtonCirculo(float x, float y, float width, float height, TextureRegion imagen, int colorCirculo) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;

        circuloWhite = AssetLoader.circuloWhite;

        color = new Color(0.32f, 0.05f, 0.05f, 1.0f);
        if(colorCirculo == 2) {
            this.colorCirculo = new Color(0.95f, 0.35f, 0.45f, 0.9f);
        }else{
            this.colorCirculo = new Color(0.35f, 0.65f, 0.95f, 0.9f);
        }


        // The hit area is the square around the circle, so touches in its corners outside the
        // circle still register.
        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher){
        if (isPressed) {
            batcher.draw(circuloWhite, x+1, y+1, width-2, height-2);
            batcher.setColor(color);
        } else {
            batcher.setColor(colorCirculo);
            batcher.draw(circuloWhite, x, y, width, height);
            // Returns to white before the icon so only the circle carries the tint.
            batcher.setColor(Color.WHITE);
        }
        batcher.draw(imagen, x, y, width, height);
        batcher.setColor(Color.WHITE);
    }

    public boolean isTouchDragged(int screenX, int screenY) {
        if (!bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
        }
        // Never reports a drag as consumed; it only cancels a press once the pointer leaves.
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
}
