/*
 * Declares the platform services the game calls: a connectivity check, banner, interstitial and
 * video ads with completion callbacks, GPGS sign-in, sharing a message and click events.
 */
package com.pelvelin.Game;

import com.pelvelin.GameWorld.GameWorld;

public interface AdsController {
    public boolean isWifiConnected();

    public void showBannerAd();
    public void hideBannerAd();

    public void showVideoAd(Runnable onCompleted);

    public void loginGPGS();
    public void share(String message);
    public boolean getSignedInGPGS();

    public void changeUpBannerAd(boolean up);
    public void showInterstitialAd(final Runnable then);
    public void cargarVideo(GameWorld myWorld);
    public void eventoClick();

}
