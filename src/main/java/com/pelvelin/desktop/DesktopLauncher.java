package com.pelvelin.desktop;

import com.pelvelin.Game.MainGame;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Quiz");
        // Touches are scaled once at start, so the window keeps its 480x800 size.
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        new Lwjgl3Application(new MainGame(new DesktopAdsController()), config);
    }
}
