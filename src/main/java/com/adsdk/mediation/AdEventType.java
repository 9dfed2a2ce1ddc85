package com.adsdk.mediation;

/**
 * Kind of event reported through the listeners' onAdEvent.
 */
public enum AdEventType {
    LOAD_SUCCESS,
    LOAD_FAIL,
    EVENT_SUCCESS,
    EVENT_FAIL
}
