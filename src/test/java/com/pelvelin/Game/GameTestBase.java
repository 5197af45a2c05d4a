package com.pelvelin.Game;

import com.pelvelin.GameWorld.GameWorld;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import org.junit.Before;
import org.junit.BeforeClass;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * Runs MainGame once per test class in a real 480x800 LWJGL3 window (under xvfb-run where there
 * is no display), with an AdsController that records its calls. Touches are sent to the
 * InputHandler on the game's thread; the window's scale is 1, so they are in game coordinates.
 */
public abstract class GameTestBase {
    protected static final List<String> ads = Collections.synchronizedList(new ArrayList<String>());
    protected static volatile boolean wifi = true;
    protected static MainGame game;
    protected static GameWorld world;

    @BeforeClass
    public static void startGame() throws Exception {
        new File("target/test-prefs/AtomicToxicRelationship").delete();
        AdsController recorder = (AdsController) Proxy.newProxyInstance(AdsController.class.getClassLoader(),
                new Class<?>[]{AdsController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("isWifiConnected")) return wifi;
                    ads.add(method.getName() + (method.getName().equals("share") ? " " + args[0] : ""));
                    return method.getReturnType() == boolean.class ? false : null;
                });
        CountDownLatch created = new CountDownLatch(1);
        game = new MainGame(recorder) {
            @Override
            public void create() {
                super.create();
                created.countDown();
            }
        };
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        config.setPreferencesConfig("target/test-prefs/", Files.FileType.Local);
        Thread thread = new Thread(() -> new Lwjgl3Application(game, config));
        thread.setDaemon(true);
        thread.start();
        assertTrue("the game did not start", created.await(60, TimeUnit.SECONDS));
        world = game.world;
    }

    @Before
    public void backToMenu() throws Exception {
        wifi = true;
        onGame(() -> {
            world.cerrarVentana();
            world.menu();
        });
    }

    protected static void onGame(Runnable action) throws Exception {
        FutureTask<Void> task = new FutureTask<>(action, null);
        Gdx.app.postRunnable(task);
        task.get(30, TimeUnit.SECONDS);
    }


    protected static void tap(int x, int y) throws Exception {
        onGame(() -> {
            InputProcessor input = Gdx.input.getInputProcessor();
            input.touchDown(x, y, 0, 0);
            input.touchUp(x, y, 0, 0);
        });
    }

    /** A proxy that records calls to one method, as "name firstArgument", and answers them; the rest go to real. */
    @SuppressWarnings("unchecked")
    protected static <T> T spy(Class<T> type, T real, String methodName, Object answer, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (!method.getName().equals(methodName)) return method.invoke(real, args);
            calls.add(methodName + (args == null ? "" : " " + args[0]));
            return answer;
        });
    }

    /** The text a label holds, read from its private field, as the renderer will draw it. */
    protected static String texto(Object label) throws Exception {
        Field field = label.getClass().getDeclaredField("texto");
        field.setAccessible(true);
        return (String) field.get(label);
    }
}
