package com.oplus.switchwidget.switches;

import android.hardware.camera2.CameraManager;

/**
 * Keeps FlashLightSwitch.torchOn in step when another app turns the torch on or off.
 */
final class TorchStateCallback extends CameraManager.TorchCallback {
    @Override
    public final void onTorchModeChanged(String cameraId, boolean enabled) {
        FlashLightSwitch.torchOn = enabled;
    }
}
