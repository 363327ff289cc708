package com.oplus.sidebar.ui;

/**
 * Declares no methods, so implementing it adds no obligations beyond the type.
 */
public interface ShowHideCallback {

}
