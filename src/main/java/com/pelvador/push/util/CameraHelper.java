/*
 * Wraps the legacy android.hardware.Camera API. Instance methods find, open and orient cameras by
 * facing, while static methods name cameras as strings and list their preview sizes. A device name
 * is built from a camera's index, facing and orientation, and getCameraIndex maps a name back by
 * rebuilding every name and comparing. Supported sizes are gathered once for all cameras, by
 * opening and releasing each in turn, and kept in a static cache shared by every caller.
 */
package com.pelvador.push.util;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraHelper {
    private static final String TAG                       = "CameraHelper";

    /**
     * Holds one inner list per camera index. It is filled on the first getSupportedFormats call,
     * never rebuilt, and guarded by that method's class lock.
     */
    private static List<List<CaptureFormat>> cachedSupportedFormats;

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    public Camera openCamera(int index) {
        return Camera.open(index);
    }

    public Camera openDefaultCamera() {
        return Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public Camera openCameraFacing(int cameraFacing) {
        // The index is the first camera with that facing, or -1 when none has it, which hasCamera
        // reports beforehand.
        return Camera.open(getCameraId(cameraFacing));
    }

    public boolean hasCamera(int cameraFacing) {
        return getCameraId(cameraFacing) != -1;
    }

    public void getCameraInfo(int index, Camera.CameraInfo info) {
        Camera.getCameraInfo(index, info);
    }

    public Camera openFrontCamera() {
        return openCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public Camera openBackCamera() {
        return openCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public boolean hasFrontCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public boolean hasBackCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public void setCameraDisplayOrientation(
            Activity activity, int cameraId, Camera camera) {
        camera.setDisplayOrientation(
                getCameraDisplayOrientation(activity, cameraId));
    }

    public int getCameraDisplayOrientation(Activity activity, int cameraId) {
        // Maps the display rotation constant to degrees; any value outside the four cases leaves
        // degrees at 0.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees   = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;

            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        getCameraInfo(cameraId, info);

        // The front preview is mirrored, so the sum is turned back the other way. A front sensor
        // at 270 with the display at 0 gives (360 - (270 + 0) % 360) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // For a back camera this is the sensor angle minus the display angle, kept in 0..359
            // by adding 360. A sensor at 90 with the display at 270 gives (90 - 270 + 360) % 360 =
            // 180.
            return (info.orientation - degrees + 360) % 360;
        }
    }

    public static List<CaptureFormat> getSupportedFormats(String deviceName) {
        return getSupportedFormats(getCameraIndex( deviceName));
    }

    /**
     * The first call opens every camera once to build the cache, so it is slow, and a camera that
     * cannot be opened at that moment stays cached with an empty list. Later calls only index the
     * cache, and a cameraId outside 0..count-1 makes List.get throw IndexOutOfBoundsException.
     */
    public static synchronized  List<CaptureFormat> getSupportedFormats(int cameraId) {
        if (cachedSupportedFormats == null) {
            cachedSupportedFormats = new ArrayList();
            for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
                cachedSupportedFormats.add(enumerateFormats(i));
            }
        }
        return cachedSupportedFormats.get(cameraId);
    }

    /**
     * Cameras whose info query fails are left out, so a position in the returned array need not
     * equal the camera index. getCameraIndex recovers the index from the name.
     */
    public static String[] getDeviceNames() {
        ArrayList namesList = new ArrayList();
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            String name = getDeviceName(i);
            if (name != null) {
                namesList.add(name);
                Log.d("CameraHelper", "Index: " + i + ". " + name);
            } else {
                Log.e("CameraHelper", "Index: " + i + ". Failed to query camera name.");
            }
        }
        String[] namesArray = new String[namesList.size()];
        return (String[]) namesList.toArray(namesArray);
    }

    private int getCameraId(int cameraFacing) {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int id = 0; id < numberOfCameras; id++) {
            Camera.getCameraInfo(id, cameraInfo);
            if (cameraInfo.facing == cameraFacing) {
                return id;
            }
        }
        return -1;
    }


    private static String getDeviceName(int index) {
        Camera.CameraInfo info = getCameraInfo(index);
        if (info == null) {
            return null;
        }

        // Any facing other than front is labelled back. Index 1, front-facing, orientation 270
        // gives "Camera 1, Facing front, Orientation 270".
        String facing =
                (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    public static boolean isFrontFacing(String deviceName) {
        // An unknown name throws from getCameraIndex before any info is read. False comes back
        // only for a back camera or when the info query itself fails.
        Camera.CameraInfo info = getCameraInfo(getCameraIndex(deviceName));
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    private static Camera.CameraInfo getCameraInfo(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch (Exception e) {
            Log.e("CameraHelper", "getCameraInfo failed on index " + index, e);
            return null;
        }
        return info;
    }

    /**
     * Rebuilds each camera's name with getDeviceName and compares. A null deviceName throws
     * NullPointerException on equals, and a name matching no camera throws
     * IllegalArgumentException.
     */
    static int getCameraIndex(String deviceName) {
        Log.d("Camera1Enumerator", "getCameraIndex: " + deviceName);
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            if (deviceName.equals(getDeviceName(i))) {
                return i;
            }
        }
        throw new IllegalArgumentException("No such camera: " + deviceName);
    }

    private static List<CaptureFormat> enumerateFormats(int cameraId) {
        Log.d("Camera1Enumerator", "Get supported formats for camera index " + cameraId + ".");
        long startTimeMs = SystemClock.elapsedRealtime();
        Camera camera = null;
        try {
            Log.d("Camera1Enumerator", "Opening camera with index " + cameraId);
            camera = Camera.open(cameraId);
            Camera.Parameters parms = camera.getParameters();
            ArrayList formatList = new ArrayList();
            // Size errors are caught here on their own, so sizes already added are still returned.
            try {
                Iterator sizeIterator = parms.getSupportedPreviewSizes().iterator();
                while (sizeIterator.hasNext()) {
                    Camera.Size size = (Camera.Size) sizeIterator.next();
                    formatList.add(new CaptureFormat(size.width, size.height));
                }
            } catch (Exception e) {
                Log.e("Camera1Enumerator",
                        "getSupportedFormats() failed on camera index " + cameraId, e);
            }
            Log.d("Camera1Enumerator", "Get supported formats for camera index " + cameraId + " done."
                    + " Time spent: " + (SystemClock.elapsedRealtime() - startTimeMs) + " ms.");
            return formatList;
        } catch (RuntimeException e) {
            // Opening the camera or reading its parameters failed, so the method ends by returning
            // an empty list after finally has run.
            Log.e("Camera1Enumerator", "Open camera failed on camera index " + cameraId, e);
        } finally {
            // Runs on every path, including the successful return, so no camera stays open after
            // enumeration.
            if (camera != null) {
                camera.release();
            }

        }
        return new ArrayList();
    }

    public static class CaptureFormat {
        public final int width;
        public final int height;
        public final int imageFormat;

        public CaptureFormat(int width, int height) {
            // Every instance uses format code 17, the only code frameSize accepts.
            this.imageFormat = 17;
            this.width = width;
            this.height = height;
        }

        public int frameSize() {
            return frameSize(this.width, this.height, 17);
        }

        /**
         * Multiplies in int before dividing by 8. If getBitsPerPixel returns 12, a 640x480 frame
         * is 640 * 480 * 12 / 8 = 460800 bytes.
         */
        public static int frameSize(int width, int height, int imageFormat) {
            if (imageFormat != 17) {
                throw new UnsupportedOperationException("Don't know how to calculate the frame size of non-NV21 image formats.");
            } else {
                return width * height * ImageFormat.getBitsPerPixel(imageFormat) / 8;
            }
        }

        @Override
        public String toString() {
            return this.width + "x" + this.height;
        }

        @Override
        public boolean equals(Object other) {
            // Compares only width and height, matching hashCode; imageFormat is not compared.
            if (!(other instanceof CaptureFormat)) {
                return false;
            } else {
                CaptureFormat otherFormat = (CaptureFormat) other;
                return this.width == otherFormat.width && this.height == otherFormat.height;
            }
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so equal sizes hash alike. 1x1 gives (65497 + 1)
            // * 251 + 1 = 16439999; larger sizes can wrap in int arithmetic.
            return (this.width * 65497 + this.height) * 251 + 1;
        }
    }

}
