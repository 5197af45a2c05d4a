package com.pelvelin.Game;

import com.pelvelin.GameWorld.GameRenderer;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;

/**
 * Joins the game: assets, world, input and renderer on the renderer camera's fixed 480x800 view.
 * Each platform starts it with its own AdsController.
 */
public class MainGame extends ApplicationAdapter {
    private static final float GAME_WIDTH = 480;
    private static final float GAME_HEIGHT = 800;

    private AdsController adsController;
    GameWorld world;
    private GameRenderer renderer;
    private float runTime;

    public MainGame(AdsController adsController) {
        this.adsController = adsController;
    }

    @Override
    public void create() {
        AssetLoader.load();
        int midPointY = (int) (GAME_HEIGHT / 2);
        world = new GameWorld(midPointY, (int) (GAME_WIDTH / 2), (int) GAME_WIDTH, GAME_HEIGHT, adsController);
        // GameRenderer reads its buttons from the input processor, so it is set first.
        Gdx.input.setInputProcessor(new InputHandler(world, Gdx.graphics.getWidth() / GAME_WIDTH,
                Gdx.graphics.getHeight() / GAME_HEIGHT, GAME_WIDTH, GAME_HEIGHT, adsController));
        renderer = new GameRenderer(world, GAME_HEIGHT, midPointY, GAME_WIDTH);
        world.setRenderer(renderer);
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        runTime += delta;
        world.update(delta);
        renderer.render(delta, runTime);
    }

    @Override
    public void dispose() {
        AssetLoader.dispose();
    }
}
