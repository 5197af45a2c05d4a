/*
 * Holds the game's shared assets in static fields. load builds textures, cut-out regions, a sound
 * and FreeType fonts. It also reads the saved preferences for language, sound, ads and rating, and
 * loads the question and phrase JSON for the chosen language. Nothing is created lazily, so load
 * must run before any field is read. setIdioma rebuilds the text bundle and reloads the JSON, each
 * other setter writes one preference and flushes at once, and dispose releases the textures, the
 * sound and the fonts.
 */
package com.pelvelin.Helpers;

import com.pelvelin.GameObjects.Frase;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.pelvelin.GameObjects.Puzzle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Locale;

public class AssetLoader {
    // TEXTURES
    public static Texture textureBase;
    public static Texture textureFondo;
    public static Texture textureIconoApp;
    public static Texture textureCorazon;

    // NINEPATCH
    public static NinePatch nineButton;
    public static NinePatch ventanaNormal;



    //IMAGENES
    public static TextureRegion fondoAnimales;
    public static TextureRegion ajustesButton;
    public static TextureRegion sonidoON;
    public static TextureRegion sonidoOFF;
    public static TextureRegion idiomaEN;
    public static TextureRegion idiomaES;
    public static TextureRegion rectWhite;
    public static TextureRegion rateButton;
    public static TextureRegion cerrarX;
    public static TextureRegion circuloValorar;
    public static TextureRegion circuloCompartir;
    public static TextureRegion circuloWhite;
    public static TextureRegion iconoApp;
    public static TextureRegion xSalir;
    public static TextureRegion corazonPorcentaje;
    public static TextureRegion imagEstrella1;
    public static TextureRegion imagEstrella2;


    //SONIDOS
    public static Sound button;

    // FUENTES
    private static boolean fontDispose = false;
    public static BitmapFont fontTextRegular;
    public static BitmapFont fontText;
    public static BitmapFont fontTextGrande;
    public static BitmapFont fontTextPorcentaje;
    public static BitmapFont fontTextoLetras;
    public static BitmapFont fontAdivinanza;
    public static BitmapFont fontLetrasButton;

    // OTROS
    private static Preferences prefs;
    public static I18NBundle textKey;
    /**
     * Either 1 or 0: set from the "sonido" preference in load and switched by muteOn and muteOff.
     */
    public static float volumen = 1;
    /**
     * One generator at a time is kept; load disposes each one before opening the next font file,
     * and disposes the last one at the end.
     */
    private static FreeTypeFontGenerator generator;

    // DATOS JSON
    public static int CantidadNiveles;
    /**
     * Replaced with a new list on each setPrefsGame; GameWorld reads this reference only in
     * cargarPreguntas, so a language change reaches the quiz on the next start.
     */
    public static ArrayList<Puzzle> Preguntas;
    public static ArrayList<Frase> Frases;

    public static void load(){
        //LOAD TEXTURES
        textureBase = new Texture(Gdx.files.internal("data/texture_base.png"));
        textureBase.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureFondo = new Texture(Gdx.files.internal("data/fondo.png"));
        textureFondo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureIconoApp = new Texture(Gdx.files.internal("data/icono_app.png"));
        textureIconoApp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureCorazon = new Texture(Gdx.files.internal("data/corazon_porcentaje.png"));
        textureCorazon.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        //LOAD NINEPATCHS
        nineButton = new NinePatch(new TextureRegion(textureBase, 128, 7, 60, 60), 16, 16, 16, 16);
        ventanaNormal = new NinePatch(new TextureRegion(textureBase, 122, 1, 72, 72), 22, 22, 22, 22);

        //LOAD IMAGENES
        fondoAnimales = fixBleeding(new TextureRegion(textureFondo, 0, 0, 480, 800));
        fondoAnimales.flip(false,true);
        sonidoON = fixBleeding(new TextureRegion(textureBase, 181, 60, 58, 60));
        sonidoON.flip(false,true);
        sonidoOFF = fixBleeding(new TextureRegion(textureBase, 181, 119, 58, 60));
        sonidoOFF.flip(false,true);
        idiomaEN = fixBleeding(new TextureRegion(textureBase, 0, 61, 90, 80));
        idiomaEN.flip(false,true);
        idiomaES = fixBleeding(new TextureRegion(textureBase, 91, 61, 90, 80));
        idiomaES.flip(false,true);
        rectWhite = fixBleeding(new TextureRegion(textureBase, 128, 7, 60, 60));
        rateButton = fixBleeding(new TextureRegion(textureBase, 0, 0, 60, 60));
        rateButton.flip(false,true);
        ajustesButton = fixBleeding(new TextureRegion(textureBase, 60, 0, 60, 60));
        ajustesButton.flip(false,true);
        iconoApp = fixBleeding(new TextureRegion(textureIconoApp, 0, 0, 168, 168));
        iconoApp.flip(false,true);
        xSalir = fixBleeding(new TextureRegion(textureBase, 190, 397, 40, 44));
        circuloValorar = fixBleeding(new TextureRegion(textureBase, 0, 140, 80, 80));
        circuloValorar.flip(false,true);
        circuloCompartir = fixBleeding(new TextureRegion(textureBase, 0, 60, 80, 80));
        circuloCompartir.flip(false,true);
        circuloWhite = fixBleeding(new TextureRegion(textureBase, 80, 140, 80, 80));
        corazonPorcentaje = fixBleeding(new TextureRegion(textureCorazon, 0, 0, 424, 314));
        corazonPorcentaje.flip(false,true);
        cerrarX = fixBleeding(new TextureRegion(textureBase, 122, 73, 67, 67));
        imagEstrella1 = fixBleeding(new TextureRegion(textureBase, 35, 221, 35, 35));
        imagEstrella1.flip(false,true);
        imagEstrella2 = fixBleeding(new TextureRegion(textureBase, 0, 221, 35, 35));
        imagEstrella2.flip(false,true);
        //LOAD SONIDOS
        button = Gdx.audio.newSound(Gdx.files.internal("data/boton.ogg"));

        //LOAD FUENTES
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        //Nornal
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));
        // A single parameter object is reused for every font, so any field left unset keeps the
        // value from the previous font.
        parameter.size = 35;
        parameter.borderStraight = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.borderColor = Color.WHITE;
        parameter.borderWidth = 0.05f;
        fontText = generator.generateFont(parameter);

        //Grande
        parameter.size = 72;
        fontTextGrande = generator.generateFont(parameter);

        //Grande Potcentaje
        parameter.size = 144;
        fontTextPorcentaje = generator.generateFont(parameter);
        // The negative y scale draws this font flipped vertically, like the flipped regions above.
        fontTextPorcentaje.getData().setScale(1,-1);

        //Texto regular
        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto_regular.ttf"));
        parameter.size = 35;
        parameter.borderStraight = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.borderColor = Color.WHITE;
        parameter.borderWidth = 0.05f;
        fontTextRegular = generator.generateFont(parameter);

        //Adivinanza
        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));
        parameter.size = 24;
        parameter.borderStraight = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        // borderColor is not set here, so this font keeps the WHITE border color from the earlier
        // fonts.
        parameter.borderWidth = 0.05f;
        fontAdivinanza = generator.generateFont(parameter);
        fontAdivinanza.getData().setScale(1,-1);

        //Texto letras
        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/letras.otf"));
        parameter.size = 80;
        parameter.borderStraight = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.borderColor = Color.BLACK;
        parameter.borderWidth = 0.5f;
        fontTextoLetras = generator.generateFont(parameter);
        // Generated twice from the same parameters, so scaling fontLetrasButton leaves
        // fontTextoLetras at its own scale.
        fontLetrasButton = generator.generateFont(parameter);
        fontLetrasButton.getData().setScale(0.65f,-0.65f);
        generator.dispose();

        //LOAD TEXTOS
        prefs = Gdx.app.getPreferences("AtomicToxicRelationship");
        if (!prefs.contains("idioma")) {
            // With no saved language, the bundle is built for the device's default locale, and
            // that locale's string is saved.
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), "ISO-8859-1");
            prefs.putString("idioma", textKey.getLocale().toString());
        } else{
            // A saved "es" picks the Spanish bundle; any other saved value falls back to the
            // root-locale bundle.
            if(prefs.getString("idioma").equals("es"))
                textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"), "ISO-8859-1");
            else
                textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""), "ISO-8859-1");
        }

        //PREFS
        if(!prefs.contains("sonido")){
            prefs.putBoolean("sonido",true);
        }else {
            // Sound is muted only when the preference exists and is false; a first run stores true
            // and keeps volume 1.
            if(!prefs.getBoolean("sonido"))
                volumen=0;
        }

        // Must follow the bundle setup, because setPrefsGame reads key.idioma from textKey.
        setPrefsGame();

        //PREFS ANUNCIOS
        if(!prefs.contains("ads")){
            prefs.putInteger("ads",0);
        }

        //PREFS VALORAR
        if(!prefs.contains("valorar")){
            prefs.putBoolean("valorar",false);
        }

        // A single flush writes every default that the steps above may have added.
        prefs.flush();
    }

    public static void setPrefsGame(){
        // The bundle's key.idioma value picks the JSON file suffix, so every supported language
        // needs both Data_ and Frases_ files with that suffix.
        String idioma = textKey.get("key.idioma");
        // JSONS
        Json json = new Json();
        // The element class is passed separately because the ArrayList type argument is erased at
        // runtime.
        Preguntas = json.fromJson(ArrayList.class, Puzzle.class, Gdx.files.internal("data/niveles/Data_"+idioma+".json"));
        CantidadNiveles = Preguntas.size();
        Frases = json.fromJson(ArrayList.class, Frase.class, Gdx.files.internal("data/niveles/Frases_"+idioma+".json"));
    }

    public static void fontScale(BitmapFont bf, float w, float h) {
        bf.getData().setScale(w, h);
    }

    public static void fixBleeding(TextureRegion[][] region) {
        for (TextureRegion[] array : region) {
            for (TextureRegion t : array) {
                fixBleeding(t);
            }
        }
    }

    public static TextureRegion fixBleeding(TextureRegion region) {
        // Moves each edge half a texel inward to stop neighbouring atlas pixels from bleeding in.
        // On a 256-wide texture, a region at x 128 and width 60 gets u = 128.5/256 and u2 =
        // 187.5/256.
        float fix = 0.5f;
        float x = region.getRegionX();
        float y = region.getRegionY();
        float width = region.getRegionWidth();
        float height = region.getRegionHeight();
        float invTexWidth = 1f / region.getTexture().getWidth();
        float invTexHeight = 1f / region.getTexture().getHeight();
        // Sets normalized texture coordinates directly, changing the passed region in place; the
        // same object is returned for chaining.
        region.setRegion((x + fix) * invTexWidth, (y + fix) * invTexHeight, (x + width - fix) * invTexWidth, (y + height - fix) * invTexHeight);
        return region;
    }

    public static void setIdioma(String val){
        // Only "en" and "es" replace the bundle; any other value leaves textKey unchanged but is
        // still saved and used to reload the data.
        if(val.equals("en"))
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""), "ISO-8859-1");
        else if(val.equals("es"))
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"), "ISO-8859-1");
        prefs.putString("idioma", val);
        prefs.flush();

        setPrefsGame();
    }

    public static String getIdioma(){
        return prefs.getString("idioma");
    }

    public static void muteOn(){
        volumen = 0f;
        prefs.putBoolean("sonido",false);
        prefs.flush();
    }

    public static void muteOff(){
        volumen = 1f;
        prefs.putBoolean("sonido",true);
        prefs.flush();
    }

    public static void setAds(int val){
        prefs.putInteger("ads",val);
        prefs.flush();
    }

    public static int getAds(){
        return prefs.getInteger("ads");
    }

    public static boolean getValorar(){
        return prefs.getBoolean("valorar");
    }

    public static void setValorar(boolean val){
        prefs.putBoolean("valorar",val);
        prefs.flush();
    }

    public static void dispose() {
        textureBase.dispose();
        textureFondo.dispose();
        textureIconoApp.dispose();
        textureCorazon.dispose();
        button.dispose();

        // Fonts are released only while fontDispose is false.
        if(!fontDispose){
            fontText.dispose();
            fontTextRegular.dispose();
            fontTextoLetras.dispose();
            fontLetrasButton.dispose();
            fontAdivinanza.dispose();
            fontTextGrande.dispose();
            fontTextPorcentaje.dispose();
        }
    }
}
