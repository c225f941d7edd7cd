/*
 * Runs when the camera delivers JPEG bytes. It builds a file name from the session and location,
 * then either writes the bytes unchanged or redraws them with text overlays and recompresses them.
 * It records the file in the database and advances the capture state. Finally it restarts the
 * preview or releases the camera, updates the shared controller flags and counters, and every 300
 * photos sends a map of device and session figures.
 */
package com.renlano.timelapse.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Saves a taken picture, optionally with an overlay drawn on it, and records it.
 */
class PhotoSaver implements Camera.PictureCallback {

    /**
     * Shared state: every field read or written below belongs to this controller or to its app.
     */
    final CameraController controller;

    PhotoSaver(CameraController cameraController) {
        controller = cameraController;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        AppUtils.writeLog("onPictureTaken", controller.app);
        // Cleared first, so the flag is reset even when saving the file fails.
        controller.pictureInProgress = false;
        try {
            String filteredName = AppUtils.geoTimestampName(controller.sessionNumber,
                    controller.app.latitude, controller.app.longitude);
            filteredName += ".jpg";
            int geoTagged;
            // The photo counts as untagged only when both coordinates are exactly 0.0; one nonzero
            // coordinate is enough to mark it tagged.
            if ((controller.app.latitude == 0.0) && (controller.app.longitude == 0.0)) {
                geoTagged = 0;
            } else {
                geoTagged = 1;
            }
            String newFile = controller.photoPath + "/" + filteredName;

            // The raw bytes are kept only when the title is blank after trimming and both the
            // battery and date overlays are off; any of the three forces a re-encode.
            boolean photoNotModified =
                    controller.preferences.getString("photo_title", Voyager.appTitle).trim()
                            .equals("") &&
                            !controller.preferences.getBoolean("photo_battery", Voyager.photoBatteryDefault) &&
                            !controller.preferences.getBoolean("photo_date", Voyager.photoDateDefault);
            if (photoNotModified) {
                FileOutputStream fos = new FileOutputStream(newFile);
                if (fos != null) {
                    try {
                        fos.write(data);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally also runs after a failed write; an IOException from
                        // close goes to the handler below.
                        fos.close();
                    }
                }
            } else {
                Bitmap realImage = BitmapFactory.decodeByteArray(data, 0, data.length, null);
                // The decoded image is stretched to pictureWidth by pictureHeight, so those
                // controller fields must match the capture size to avoid distortion.
                Bitmap dst = Bitmap.createBitmap(controller.pictureWidth,
                        controller.pictureHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(dst);
                Drawable drawable = new BitmapDrawable(realImage);

                drawable.setBounds(0, 0, controller.pictureWidth, controller.pictureHeight);
                drawable.draw(canvas);

                // Drawn after the photo, so the overlay text lies on top of it.
                controller.drawText(canvas);

                FileOutputStream fos = new FileOutputStream(newFile);
                if (fos != null) {
                    try {
                        // Quality 100 gives the least JPEG compression, but it is still a second
                        // lossy encode of the camera's image.
                        dst.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } finally {
                        fos.close();
                    }
                }
            }

            AppUtils.writeLog("photo taken: " + newFile, controller.app);
            // Reached only when the file was written; an exception skips both this insert and the
            // capture state step, but the camera handling below still runs.
            controller.app.database.insertFile(controller.sessionNumber, controller.photoResolution,
                    0, 1, controller.photoPath, filteredName, "", geoTagged,
                    1, "", "", "", controller.app.elevSeq, 0);

            // Increments on every saved photo unless the state already equals 101010, where it
            // stays.
            if (controller.captureState != 101010) {
                controller.captureState += 1;
            }
        } catch (FileNotFoundException e) {
            AppUtils.writeLog("photo file exception: " + e.getMessage(), controller.app);
        } catch (IOException e) {
            AppUtils.writeLog("photo IO exception: " + e.getMessage(), controller.app);
        }

        // restart the preview, or release the camera when no preview is shown
        if (controller.previewEnabled && !controller.app.isForeground && !Voyager.screenOff) {
            controller.initializeCamera(false);
        } else {
            controller.releaseCamera();
        }
        controller.app.isPreviewing = false;
        controller.capturing = false;
        controller.snapRetryPending = true;
        controller.app.photoCount++;
        // Message 7 is sent after photoCount is increased, so a receiver reading the count sees
        // this photo included.
        controller.handler.sendMessage(controller.handler.obtainMessage(7));

        // Runs for photos 300, 600, 900 and so on.
        if (controller.app.photoCount % 300 == 0) {
            Map<String, String> map =
                    new HashMap<>(AppUtils.collectDeviceInfo(controller.context, controller.preferences));
            String[] indices = {"init_current_battery", "total_minutes_photos", "screen_charger",
                    "preview"};
            String val = controller.app.initialBattery + " " + controller.app.batteryLevel;
            map.put(indices[0], val);
            // Whole minutes since start, from integer division; for example, 150000 ms gives "2".
            String diffTime = "" + ((System.currentTimeMillis() - controller.app.startTimeMillis) / 60000);
            map.put(indices[1], diffTime + " " + controller.app.photoCount);
            String screenStatus = Voyager.screenOff ? "off " : "on ";
            map.put(indices[2], screenStatus + (Voyager.onCharger ? "on" : "off"));
            // The same condition as the preview restart above, read again after the camera call.
            boolean previewOnStatus = (controller.previewEnabled && !controller.app.isForeground && !Voyager.screenOff);
            map.put(indices[3], previewOnStatus ? "on" : "off");
            // The event name is the count followed directly by "photos", for example "300photos".
            com.a.a.a.a("" + controller.app.photoCount + "photos", map);
        }
    }
}
