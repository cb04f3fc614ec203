package com.talritia.game_services.listeners;

/**
 * Stand-in for the maker's game_services library: the answer to an ad request.
 */
public interface OnAdsRequestListener {

    void onAdLoaded();

    void onAdFailedToLoad();
}
