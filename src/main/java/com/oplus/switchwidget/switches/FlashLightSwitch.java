package com.oplus.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.BaseSwitch;

/**
 * The torch (CameraManager.setTorchMode) of the first camera that has a flash.
 */
public final class FlashLightSwitch extends BaseSwitch {
    /**
     * The torch state as last set here or reported by the camera service.
     */
    static boolean torchOn;
    private static CameraManager.TorchCallback torchCallback;
    private final CameraManager cameraManager;

    public FlashLightSwitch(Activity activity) {
        super(activity);
        cameraManager = (CameraManager) activity.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        if (torchCallback == null && cameraManager != null) {
            torchCallback = new TorchStateCallback();
            cameraManager.registerTorchCallback(torchCallback, null);
        }
    }

    @Override
    public final String getName() {
        return "FlashLight";
    }

    @Override
    public final int getLabelResId() {
        return R.string.kk_switch_torch;
    }

    @Override
    public final int[] getIcons() {
        return new int[] {R.drawable.switch_flash_light_state_off, R.drawable.switch_flash_light_state_on};
    }

    @Override
    public final int getState() {
        return torchOn ? 1 : 0;
    }

    @Override
    public final void toggle() {
        String cameraId = findFlashCamera();
        if (cameraId == null) {
            Toast.makeText(activity, R.string.switch_no_flash, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            boolean on = !torchOn;
            cameraManager.setTorchMode(cameraId, on);
            torchOn = on;
        } catch (CameraAccessException e) {
            Toast.makeText(activity, R.string.switch_no_flash, Toast.LENGTH_SHORT).show();
        }
    }

    private String findFlashCamera() {
        if (cameraManager == null) {
            return null;
        }
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (flash != null && flash) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
