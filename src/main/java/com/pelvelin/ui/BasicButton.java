/*
 * Turns an image into a tappable button whose touch area and press tint depend on an integer type
 * code. For one gesture, input handlers call isTouchDown, then isTouchDragged, then isTouchUp. All
 * three update the isPressed flag, which draw reads to decide whether to tint the image. A click
 * counts only when the pointer goes down inside bounds and comes back up inside bounds while still
 * pressed.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class BasicButton {
    private boolean isPressed = false;

    private  float x, y, width, height;
    private int idObjeto;

    private TextureRegion imagen;
    private Color color;
    private Rectangle bounds;


    public BasicButton(float x, float y, float width, float height, TextureRegion imagen, int idObjeto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;
        this.idObjeto = idObjeto;

        // Default press tint and touch area; type codes 1 and 2 replace both below, and any other
        // code keeps them.
        color = new Color(0.05f, 0.28f, 0.32f, 1);

        bounds = new Rectangle(x, y, width, height);

        if(this.idObjeto == 1){
            color = new Color(0.5f, 0.5f, 0.5f, 1);

            // Type 1 widens the hit area 10 units to the left only: for x=100, width=40 it spans
            // 90 to 140.
            bounds = new Rectangle(x-10, y, width+10, height);
        }else if(this.idObjeto == 2){
            color = new Color(0.8f, 0.2f, 0.2f, 1);

            // Type 2 pads 2 units on each side horizontally and 1 vertically, so a 40x20 image
            // gets a 44x22 target.
            bounds = new Rectangle(x-2, y-1, 4+width, height+2);
        }
    }

    public void draw(SpriteBatch batcher){
        if (isPressed) {
            batcher.setColor(color);
        } else {
            batcher.setColor(Color.WHITE);
        }
        batcher.draw(imagen, x, y, width, height);
        // Resets the shared batch to white so later draws are not tinted.
        batcher.setColor(Color.WHITE);
    }

    public boolean isTouchDragged(int screenX, int screenY) {
        if (!bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
        }
        // Always returns false, so a drag is never reported as consumed; it only cancels a press
        // once the pointer leaves.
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

    public void setXY(float x, float y){
        // Moves the touch area by the same amount, so its padding around the image stays.
        bounds.x += x - this.x;
        bounds.y += y - this.y;
        this.x = x;
        this.y = y;

    }
}
