package com.talritia.game_services.listeners;

/**
 * Stand-in for the maker's game_services library: the course of a full-screen ad show.
 */
public interface OnAdsShowListener {

    void onAdShowedFullScreenContent();

    void onAdRewarded();

    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent();
}
