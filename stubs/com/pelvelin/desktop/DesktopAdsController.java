package com.pelvelin.desktop;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.badlogic.gdx.Gdx;

/**
 * STAND-IN: the desktop has no ad network, Play Games sign-in or share sheet. Each call is logged;
 * ads finish at once, as a watched ad would, and the desktop counts as online.
 */
public class DesktopAdsController implements AdsController {
    private static final String TAG = "DesktopAdsController";

    @Override
    public boolean isWifiConnected() {
        return true;
    }

    @Override
    public void showBannerAd() {
        Gdx.app.log(TAG, "showBannerAd");
    }

    @Override
    public void hideBannerAd() {
        Gdx.app.log(TAG, "hideBannerAd");
    }

    @Override
    public void showVideoAd(Runnable onCompleted) {
        Gdx.app.log(TAG, "showVideoAd");
        onCompleted.run();
    }

    @Override
    public void loginGPGS() {
        Gdx.app.log(TAG, "loginGPGS");
    }

    @Override
    public void share(String message) {
        Gdx.app.log(TAG, "share " + message);
    }

    @Override
    public boolean getSignedInGPGS() {
        return false;
    }

    @Override
    public void changeUpBannerAd(boolean up) {
        Gdx.app.log(TAG, "changeUpBannerAd " + up);
    }

    @Override
    public void showInterstitialAd(Runnable then) {
        Gdx.app.log(TAG, "showInterstitialAd");
        then.run();
    }

    @Override
    public void cargarVideo(GameWorld myWorld) {
        Gdx.app.log(TAG, "cargarVideo");
        myWorld.setCargoVideo(true);
    }

    @Override
    public void eventoClick() {
        Gdx.app.log(TAG, "eventoClick");
    }
}
