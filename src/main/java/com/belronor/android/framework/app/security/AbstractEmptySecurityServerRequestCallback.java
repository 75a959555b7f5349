/*
 * No-op SecurityServerRequestCallback, so subclasses override only the events they handle.
 */
package com.belronor.android.framework.app.security;

/**
 * Abstract empty implementation of {@link SecurityServerRequestCallback} allows
 * to implement only required methods 
 */
public abstract class AbstractEmptySecurityServerRequestCallback
        implements SecurityServerRequestCallback {

    public AbstractEmptySecurityServerRequestCallback() {
    }

    @Override
    public void starting() {
    }

    @Override
    public void success() {
    }

    @Override
    public void failure(String errMessage) {
    }

    @Override
    public void networkOffline() {
    }

    @Override
    public void buildRequestFailed() {
    }

    @Override
    public void canceled() {
    }
}
