package com.adsdk.mediation;

/**
 * Listener handed to AdProvider.showAd by AdManager.showAnyAd; no caller needs a member on it.
 */
public interface AdShowListener {
}
