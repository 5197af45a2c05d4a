/*
 * Draws each frame of the game with a libGDX SpriteBatch and ShapeRenderer on a fixed y-down
 * 480x800 camera. render paints the background and then the screen chosen by GameWorld state:
 * question, result, menu or end. After that it draws any open settings or rating window over a
 * dimming layer, and finally a fade overlay. The UI widgets are the same objects held by the
 * InputHandler installed as input processor. Callers push data in through setDatosJson (question
 * layout and answer buttons) and setPorcentaje (score, phrase and description). The percent
 * count-up uses an AnimationDeltaAccion shared with the world.
 */
package com.pelvelin.GameWorld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.pelvelin.GameObjects.AnimationDeltaAccion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.TweenAccessors.Value;
import com.pelvelin.TweenAccessors.ValueAccessor;
import com.pelvelin.ui.BasicButton;
import com.pelvelin.ui.CuadroTexto;
import com.pelvelin.ui.ImagenButton;
import com.pelvelin.ui.ImagenButtonCirculo;
import com.pelvelin.ui.SimpleButton;
import com.pelvelin.ui.SimpleButtonTexto;
import com.pelvelin.ui.VentanaAjustes;
import com.pelvelin.ui.VentanaValorar;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.List;
import java.util.Random;

public class GameRenderer {
    private GameWorld myWorld;

    private int midPointY;
    /**
     * Horizontal centre used to centre text, set to half of gameWidth and truncated to int; a
     * width of 480 gives 240.
     */
    private int midPointX;

    /**
     * Size of the background image and of the full-screen rectangles.
     */
    private float gameHeight;
    private float gameWidth;


    /**
     * These widgets come from the InputHandler, which also handles their touches, so both classes
     * work on the same objects.
     */
    private List<SimpleButton> menuSimpleButtons;
    private List<ImagenButton> menuImagenButtons;
    private List<ImagenButtonCirculo> winButtonCirculo;
    private CuadroTexto descripcionBreve;
    private SimpleButton descripcionButton;
    private CuadroTexto descripcion;
    private BasicButton cerrarEnd;
    private VentanaAjustes ventanaAjustes;
    private VentanaValorar ventanaValorar;

    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;

    private TextureRegion iconoApp;

    /**
     * Result title text, reloaded from AssetLoader.textKey by setText.
     */
    private String tuEres;

    /**
     * Holds the question text; replaced by the layout passed to setDatosJson.
     */
    private GlyphLayout glyphLayoutPregunta  = new GlyphLayout();
    /**
     * Static scratch layout reused for many strings in a frame; each setText overwrites the
     * previous width, so read the width before the next setText.
     */
    private static GlyphLayout glyphLayout  = new GlyphLayout();
    /**
     * Kept separate for the "%" sign so that glyphLayout still holds the width of the number.
     */
    private static GlyphLayout glyphLayoutProcentaje  = new GlyphLayout();
    private static GlyphLayout glyphLayoutTheEnd  = new GlyphLayout();
    private List<SimpleButtonTexto> gameRespuestasButton;
    private Color colorRespuesta = new Color(0.076f,0.098f,0.156f,1);


    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.ventanaNormal);
    private NinePatchDrawable drawMarcoMonedas = new NinePatchDrawable(AssetLoader.nineButton);

    private Color transitionColor;

    private TextureRegion fondoAnimales;

    //para hacer el Tween de la transicion entre pantallas
    private TweenManager manager;
    /**
     * Fade opacity, tweened from 1 to 0 by prepareTransition and read by drawTransition.
     */
    private Value alpha = new Value();

    /**
     * Target score set by setPorcentaje; nPorcentajeAnimation is the value shown while counting up
     * to it.
     */
    private int nPorcentaje=0;

    private int nPorcentajeAnimation = 0;

    /**
     * Pixel shifts for the percent text, chosen by digit count in setPorcentaje.
     */
    private int disPorcentaje;
    private int disPorcentajeY;

    private TextureRegion corazonPorcentaje;

    /**
     * Same object that GameWorld returns, so state changes made through the world show up here.
     */
    private AnimationDeltaAccion animationProcentaje;

    public GameRenderer(GameWorld world, float gameHeight, int midPointY, float gameWidth) {

        myWorld = world;
        this.midPointY = midPointY;
        this.midPointX = (int)(gameWidth/2);
        this.gameHeight = gameHeight;
        this.gameWidth = gameWidth;

        // Casts the current input processor to InputHandler, so an InputHandler must be installed
        // before this constructor runs or the cast fails.
        menuSimpleButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuSimpleButtons();
        menuImagenButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuImagenButtons();
        winButtonCirculo  = ((InputHandler) Gdx.input.getInputProcessor()).getWinButtonCirculo();

        descripcionBreve  = ((InputHandler) Gdx.input.getInputProcessor()).getDescripcionBreve();
        descripcionButton = ((InputHandler) Gdx.input.getInputProcessor()).getDescripcionButton();
        descripcion = ((InputHandler) Gdx.input.getInputProcessor()).getDescripcion();
        cerrarEnd = ((InputHandler) Gdx.input.getInputProcessor()).getCerrarEnd();
        ventanaAjustes = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaAjustes();
        ventanaValorar = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaValorar();

        cam = new OrthographicCamera();
        // The y axis points down on a fixed 480x800 view. This is why fonts are scaled with a
        // negative y, so the text is not drawn upside down.
        cam.setToOrtho(true, 480, 800);

        // Both renderers use the same camera matrix, so shapes and sprites line up.
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        // Needs myWorld already set, because it fetches the shared animation from the world.
        initAssets();


        transitionColor = new Color();
        // Starts a half-second fade from opaque white over the first frames.
        prepareTransition(255, 255, 255, .5f);
    }

    private void initAssets() {

        logoActulizar();

        fondoAnimales= AssetLoader.fondoAnimales;

        tuEres = AssetLoader.textKey.get("resultado.titulo");

        corazonPorcentaje = AssetLoader.corazonPorcentaje;
        animationProcentaje = myWorld.getAnimationProcentaje();

    }

    public void logoActulizar(){
        iconoApp= AssetLoader.iconoApp;
    }

    private void drawGameEnd() {
        descripcion.draw(batcher);
        cerrarEnd.draw(batcher);
    }

    private void drawMenuUI() {
        // Icon is 168 px wide at x 156, centred on the 480-wide view (156 + 84 = 240).
        batcher.draw(iconoApp, 156, 114, 168, 168);

        for(SimpleButton e : menuSimpleButtons ){
            e.draw(batcher);
        }

        for(ImagenButton e : menuImagenButtons ){
            e.draw(batcher);
        }


    }

    /**
     * Expects the batch to be open on entry and leaves it open; it ends the batch briefly because
     * ShapeRenderer and SpriteBatch cannot draw at the same time.
     */
    private void drawGameUI(float delta) {

        batcher.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // Translucent dark blue tint over the whole screen.
        shapeRenderer.setColor(0, 0, 0.2f, 0.15f);
        shapeRenderer.rect(0, 0, gameWidth, gameHeight);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        batcher.begin();
        batcher.enableBlending();
        //draw ventana
        batcher.setColor(0.74509805f, 0.74509805f, 0.74509805f, 1);
        drawVentana.draw(batcher,10,35,255,140,460,270, 1, 1, 6);

        //draw ventana
        batcher.setColor(0.50980395f, 0.50980395f, 0.50980395f, 1);
        drawVentana.draw(batcher,10,37,460,270);

        //draw ventana
        batcher.setColor(0.98039216f, 0.98039216f, 0.98039216f, 1);
        drawVentana.draw(batcher,10,35,460,270);

        //draw pregunta
		AssetLoader.fontAdivinanza.draw(batcher, glyphLayoutPregunta, 40,  170+(glyphLayoutPregunta.height/2));

        // gameRespuestasButton is null until setDatosJson is called, so this screen needs that
        // call first.
        for(SimpleButtonTexto e : gameRespuestasButton ){
            e.draw(batcher);
        }
    }

    /**
     * Result screen: title band, animated score over a tinted heart, round buttons, short
     * description and the video button label.
     */
    private void drawGameResultado(float delta) {

        batcher.end();

        //dibujar el rectangulo de fondo
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // Dark band behind the title, from y 12 to 64.
        shapeRenderer.setColor(0, 0, 0, 0.4f);
        shapeRenderer.rect(0, 12,  gameWidth, 52f);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        batcher.begin();
        batcher.enableBlending();


        // Title drawn twice: a teal copy offset right and down as a shadow, then a white copy on
        // top.
        AssetLoader.fontText.setColor(new Color(0.09f, 0.33f, 0.38f, 1f));
        AssetLoader.fontTextGrande.setColor(new Color(0.09f, 0.33f, 0.38f, 1f));
        // Fonts are shared AssetLoader objects, so scale changes made here are set back to 1
        // before the method ends.
        AssetLoader.fontText.getData().setScale(1.1f,-1.1f);
        glyphLayout.setText(AssetLoader.fontText,tuEres);
        AssetLoader.fontText.draw(batcher, glyphLayout, midPointX-glyphLayout.width/2f+4f, 27);

        AssetLoader.fontTextGrande.getData().setScale(1f,-1f);
        AssetLoader.fontTextGrande.setColor(Color.WHITE);

        AssetLoader.fontText.setColor(Color.WHITE);
        glyphLayout.setText(AssetLoader.fontText,tuEres);
        AssetLoader.fontText.draw(batcher, glyphLayout, midPointX-glyphLayout.width/2f-3f, 23);



        // While on, the shown number counts up by 15 per second of accumulated time, so a target
        // of 60 is passed just after 4 seconds. The animation is then stopped and the value
        // clamped to the target; once off or stopped, the target is shown directly.
        if(animationProcentaje.isAnimationOn()){
            nPorcentajeAnimation = (int)animationProcentaje.time(15*delta);
            if(nPorcentajeAnimation > nPorcentaje){
                animationProcentaje.onStop();
                nPorcentajeAnimation=nPorcentaje;
            }
        }
        else{
            nPorcentajeAnimation = nPorcentaje;
        }

        // Heart darkens as the score rises: 0 gives white, 75 gives 0.25 grey and 100 gives black.
        float temporal = 1-(nPorcentajeAnimation/100f);
        batcher.setColor(temporal,temporal,temporal,0.9f);
        batcher.draw(corazonPorcentaje, 28, 80);

        batcher.setColor(Color.WHITE);
        glyphLayout.setText(AssetLoader.fontTextPorcentaje, "" + nPorcentajeAnimation );
        // Shifted left, and up for three digits, by the offsets from setPorcentaje.
        AssetLoader.fontTextPorcentaje.draw(batcher, glyphLayout, midPointX-glyphLayout.width/2f-disPorcentaje, 190-disPorcentajeY);

        AssetLoader.fontTextGrande.getData().setScale(0.7f,-0.7f);
        glyphLayoutProcentaje.setText(AssetLoader.fontTextGrande,"%" );
        // "%" goes just past the right edge of the number, using glyphLayout's width from the
        // number before anything overwrites it.
        AssetLoader.fontTextGrande.draw(batcher, glyphLayoutProcentaje, midPointX+(glyphLayout.width/2f)-disPorcentaje+8, 256-disPorcentajeY);
        AssetLoader.fontTextGrande.getData().setScale(1f,-1f);
        //draw botones circulares
         for(ImagenButtonCirculo e : winButtonCirculo ){
           e.draw(batcher);
         }

        //draw cuadrotexto description
        descripcionBreve.draw(batcher);
        descripcionButton.draw(batcher);

        // Press offset of the button, added to each label's y so the text moves with the button.
        int presion=descripcionButton.getPresion();

        // Spanish and other languages use different strings, scales and positions; any code other
        // than es gets the English strings.
        if(AssetLoader.textKey.get("key.idioma").equals("es")){
            AssetLoader.fontText.setColor(Color.WHITE);

            AssetLoader.fontText.getData().setScale(0.7f,-0.7f);
            glyphLayout.setText(AssetLoader.fontText,"VIENDO UN VIDEO");
            AssetLoader.fontText.draw(batcher, glyphLayout, midPointX-glyphLayout.width/2f, 645-glyphLayout.height/2f+presion);


            AssetLoader.fontText.getData().setScale(1f,-1f);
            glyphLayout.setText(AssetLoader.fontText,"CONOCE MÁS");
            AssetLoader.fontText.draw(batcher, glyphLayout, midPointX-glyphLayout.width/2f, 609-glyphLayout.height/2f+presion);
        }
        else{
            AssetLoader.fontText.setColor(Color.WHITE);

            AssetLoader.fontText.getData().setScale(0.7f,-0.7f);
            glyphLayout.setText(AssetLoader.fontText,"WATCH A VIDEO");
            AssetLoader.fontText.draw(batcher, glyphLayout, midPointX-glyphLayout.width/2f, 612-glyphLayout.height/2f+presion);


            AssetLoader.fontText.getData().setScale(0.9f,-0.9f);
            glyphLayout.setText(AssetLoader.fontText,"TO FIND OUT MORE");
            AssetLoader.fontText.draw(batcher, glyphLayout, midPointX-glyphLayout.width/2f, 634-glyphLayout.height/2f+presion);
        }
        AssetLoader.fontText.getData().setScale(1f,-1f);

    }

    public void render(float delta, float runTime) {

        // Draws in layers inside one batch; only the first matching world state is drawn.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batcher.begin();
        // Background covers the whole view opaquely, so blending is off for it and turned back on
        // for the layers above.
        batcher.disableBlending();
        batcher.draw(fondoAnimales, 0, 0, gameWidth, gameHeight);
        batcher.enableBlending();

        if(myWorld.isPreguntas()){
            drawGameUI(delta);
        }
        else if(myWorld.isGameResultado()){
            drawGameResultado(delta);
        }
        else if (myWorld.isMenu()){
            drawMenuUI();
        }
        else if (myWorld.isGameEnd()){
            drawGameEnd();
        }


         // When a window is open, a translucent reddish layer dims the screen beneath it, then the
         // settings or rating window is drawn on top.
         if(!myWorld.isNotVentana()){


             batcher.end();
                 Gdx.gl.glEnable(GL20.GL_BLEND);
                 Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                 shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                 shapeRenderer.setColor(0.3137255f, 0.11764706f, 0.11764706f, 0.50f);
                 shapeRenderer.rect(0, 0, gameWidth, gameHeight);
                 shapeRenderer.end();
                 Gdx.gl.glDisable(GL20.GL_BLEND);
             batcher.begin();
             batcher.enableBlending();


           if(myWorld.isVentanaAjustes()){
              ventanaAjustes.draw(batcher);

            }
            else if(myWorld.isVentanaValorar()){
              ventanaValorar.draw(batcher);
            }


         }

        // Batch must be ended before drawTransition, which draws with the ShapeRenderer.
        batcher.end();
        drawTransition(delta);


    }

    /**
     * Keeps the given references, so later changes to the layout or the list show on the next
     * frame.
     */
    public void setDatosJson(GlyphLayout glyphLayoutPregunta, List<SimpleButtonTexto> gameRespuestasButton) {

        this.glyphLayoutPregunta=glyphLayoutPregunta;
        this.gameRespuestasButton=gameRespuestasButton;

    }


    // Para hacer la transicion entre pantalla
    public void prepareTransition(int r, int g, int b, float duration) {
        // Colour arrives as 0 to 255 per channel and is scaled to 0 to 1; alpha starts at 1, fully
        // covering the screen.
        transitionColor.set(r / 255f, g / 255f, b / 255f, 1f);
        alpha.setValue(1);

        Tween.registerAccessor(Value.class, new ValueAccessor());
        // A new TweenManager replaces the old one, so any fade still running is dropped and this
        // one starts from full opacity.
        manager = new TweenManager();
        // Tweens alpha to 0 over duration seconds with easeOutQuad: fast at first, then slowing.
        Tween.to(alpha, -1, duration).target(0).ease
                (TweenEquations.easeOutQuad).start(manager);
    }

    /**
     * Re-reads the title text and icon from AssetLoader, so it must be called after those values
     * change there.
     */
    public void setText() {

        tuEres = AssetLoader.textKey.get("resultado.titulo");
        logoActulizar();

    }

    public void setPorcentaje(int nPorcentaje) {

        this.nPorcentaje = nPorcentaje;

        // Offsets by digit count: 7 gives 10 and 0, 45 gives 20 and 0, and 100 gives 20 and 10.
        // Longer strings keep the previous offsets.
        switch ((nPorcentaje+"").length()){
            case 1:
                disPorcentaje=10;
                disPorcentajeY=0;
                break;
            case 2:
                disPorcentaje=20;
                disPorcentajeY=0;
                break;
            case 3:
                disPorcentaje=20;
                disPorcentajeY=10;
                break;
            default:
                break;
        }

        // Maps the score to a level from 1 to 12: 0 is level 1, each band of ten from 1 to 99 adds
        // one (37 gives 5), and 100 is level 12.
        int nivelToxico=0;
        if (nPorcentaje==0){
            nivelToxico=1;
        }else if (nPorcentaje<10){
            nivelToxico=2;
        }else if (nPorcentaje<20){
            nivelToxico=3;
        }else if (nPorcentaje<30){
            nivelToxico=4;
        }else if (nPorcentaje<40){
            nivelToxico=5;
        }else if (nPorcentaje<50){
            nivelToxico=6;
        }else if (nPorcentaje<60){
            nivelToxico=7;
        }else if (nPorcentaje<70){
            nivelToxico=8;
        }else if (nPorcentaje<80){
            nivelToxico=9;
        }else if (nPorcentaje<90){
            nivelToxico=10;
        }else if (nPorcentaje<100){
            nivelToxico=11;
        }else if (nPorcentaje==100){
            nivelToxico=12;
        }

        Random random = new Random();

        // Level n picks group n-1 of AssetLoader.Frases and a random phrase from it; nextInt needs
        // the group to be non-empty.
        int aleatorio = AssetLoader.Frases.get(nivelToxico-1).frases.size;

        descripcionBreve.setText(AssetLoader.Frases.get(nivelToxico-1).frases.get(random.nextInt(aleatorio)));

        // Long description key is end.des plus the level, for example end.des5 for a score of 37.
        descripcion.setText(AssetLoader.textKey.get("end.des"+ nivelToxico));

    }

    private void drawTransition(float delta) {
        // Runs only while the fade is visible; once the tween reaches 0, there are no more updates
        // or drawing.
        if (alpha.getValue() > 0) {
            // Advancing the tween here ties the fade speed to the frame delta.
            manager.update(delta);
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g,
                    transitionColor.b, alpha.getValue());
            shapeRenderer.rect(0, 0, gameWidth, gameHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }

}
