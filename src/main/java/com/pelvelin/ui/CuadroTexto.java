/*
 * Draws a translucent nine-patch panel with wrapped, centered text and an offset shadow copy.
 * setText lays the text out twice, as a light main copy and a faint shadow copy. The font is
 * chosen by sizeTxt: 1 selects fontText at scale 0.8, and any other value selects fontTextRegular
 * at 0.7. draw then paints the panel and both cached layouts. The constructor calls setText with
 * empty text, so draw always has layouts to render.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class CuadroTexto{
    private String texto;
    protected GlyphLayout glyphLayout = new GlyphLayout();

    protected GlyphLayout glyphLayout2 = new GlyphLayout();
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

    protected float x, y, width, height;
    private int sizeTxt;

    public CuadroTexto(float x, float y, float width, float height, int sizeTxt){
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.sizeTxt = sizeTxt;

        this.setText("");
    }

    public void draw(SpriteBatch batcher){

        // sizeTxt 1 gets a lighter backdrop (alpha 0.4) than any other size (alpha 0.7).
        if(sizeTxt == 1) {
            batcher.setColor(0, 0, 0, 0.4f);
        }else{
            batcher.setColor(0, 0, 0, 0.7f);
        }
        drawVentana.draw(batcher, x, y,  width, height);
        batcher.setColor(Color.WHITE);

        if(sizeTxt == 1) {
            // Applies the same scale setText used to build the layouts, so the drawn glyphs match
            // the measured ones.
            AssetLoader.fontText.getData().setScale(0.8f, -0.8f);

            // The shadow copy is drawn first, 2 units further in x and 3 in y than the main copy,
            // so the main text lands on top.
            AssetLoader.fontText.draw(batcher, glyphLayout2, x + 15 + 2.0f, y - 2.0f + height / 2 + glyphLayout2.height / 2);

            AssetLoader.fontText.draw(batcher, glyphLayout, x + 15, y - 5.0f + height / 2 + glyphLayout.height / 2);
        }else{
            AssetLoader.fontTextRegular.getData().setScale(0.7f, -0.7f);

            AssetLoader.fontTextRegular.draw(batcher, glyphLayout2, x + 15 + 2.0f, y - 2.0f + height / 2 + glyphLayout2.height / 2);

            AssetLoader.fontTextRegular.draw(batcher, glyphLayout, x + 15, y - 5.0f + height / 2 + glyphLayout.height / 2);
        }
        // Puts fontText back to scale 1 so other users of the shared font are not left at the
        // smaller size.
        AssetLoader.fontText.getData().setScale(1f, -1f);
    }

    public void setText(String texto){
        this.texto = texto;

        if(sizeTxt == 1) {
            AssetLoader.fontText.getData().setScale(0.8f, -0.8f);

            // Wrap width is the box width minus 30, matching the 15-unit left inset used in draw;
            // a 200-wide box wraps at 170.
            glyphLayout.setText(AssetLoader.fontText, texto, new Color(0.92156863f, 0.90196078f, 0.88235294f, 1.0f), width - 30, Align.center, true);

            glyphLayout2.setText(AssetLoader.fontText, texto, new Color(0.09f, 0.33f, 0.38f, 0.5f), width - 30, Align.center, true);
        }else{

            AssetLoader.fontTextRegular.getData().setScale(0.7f, -0.7f);

            glyphLayout.setText(AssetLoader.fontTextRegular, texto, new Color(0.92156863f, 0.90196078f, 0.88235294f, 1.0f), width - 30, Align.center, true);

            glyphLayout2.setText(AssetLoader.fontTextRegular, texto, new Color(0.09f, 0.33f, 0.38f, 0.5f), width - 30, Align.center, true);
        }
        AssetLoader.fontText.getData().setScale(1f, -1f);
    }
}
