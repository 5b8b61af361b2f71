/*
 * Keeps a request code and a permission list for each guarded action of PermissionCheckerActivity
 * and routes each permission answer from Android back to that action. Before asking, an action's
 * arguments are parked in static fields, because the answer arrives later in
 * onRequestPermissionsResult carrying only the request code, and the handler reads them back by
 * that code. The activity must therefore forward its permission results here. Calling the same
 * action again before the answer arrives overwrites the parked argument. Rationale dialogs receive
 * a Request object, which either asks again or reports a denial.
 */
package com.telrerel.lib_common.view.activity;

import android.Manifest;
import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runtime-permission checks for PermissionCheckerActivity, in the form PermissionsDispatcher
 * generates: each xxxWithCheck runs xxx at once when the permissions are held; otherwise it shows
 * the activity's rationale dialog when Android asks for one, or requests the permissions.
 * onRequestPermissionsResult then runs xxx when every permission was granted, the "never ask"
 * handler when a refusal is final, and the denied handler otherwise. The "13" variants ask for
 * the Android 13 media permissions instead of external storage.
 */
final class PermissionCheckerActivityPermissionsDispatcher {

    /**
     * The legacy storage pair. The openFile, fileBrowser and updatePermission lists are this very
     * array object, so changing it changes all three.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The Android 13 media and notification permissions, given as literal permission names and
     * used by the "13" variants and by applyNotificationPermissionWithCheck.
     */
    private static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    private static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    private static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    /**
     * Request codes run from 0 to 16, one per action, and each must stay unique, because
     * onRequestPermissionsResult picks the action from the code alone.
     */
    private static final int REQUEST_GETCAMERAPERMISSION = 0;
    /**
     * Camera plus legacy storage, the same permissions that startPhotoAlbum, startCamera and
     * openMediaChooser ask for; each action still has its own code, so the answer reaches the
     * right method.
     */
    private static final String[] PERMISSION_GETCAMERAPERMISSION = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_GETCAMERAPERMISSION13 = 1;
    /**
     * The Android 13 form replaces the storage pair with READ_MEDIA_IMAGES.
     */
    private static final String[] PERMISSION_GETCAMERAPERMISSION13 = {Manifest.permission.CAMERA, READ_MEDIA_IMAGES};
    private static final int REQUEST_OPENVIDEO = 2;
    /**
     * Video recording also needs the microphone.
     */
    private static final String[] PERMISSION_OPENVIDEO = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_STARTPHOTOALBUM = 3;
    private static final String[] PERMISSION_STARTPHOTOALBUM = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_STARTPHOTOALBUM13 = 4;
    private static final String[] PERMISSION_STARTPHOTOALBUM13 = {Manifest.permission.CAMERA, READ_MEDIA_IMAGES};
    private static final int REQUEST_OPENFILE = 5;
    private static final String[] PERMISSION_OPENFILE = STORAGE;
    private static final int REQUEST_OPENFILE13 = 6;
    private static final String[] PERMISSION_OPENFILE13 = {READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO};
    private static final int REQUEST_STARTCAMERA = 7;
    private static final String[] PERMISSION_STARTCAMERA = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_STARTCAMERA13 = 8;
    /**
     * On Android 13, the camera action asks for the camera alone, with no media permission.
     */
    private static final String[] PERMISSION_STARTCAMERA13 = {Manifest.permission.CAMERA};
    private static final int REQUEST_STARTSCAN = 9;
    /**
     * Scanning needs only the camera and has no "13" variant.
     */
    private static final String[] PERMISSION_STARTSCAN = {Manifest.permission.CAMERA};
    private static final int REQUEST_OPENMEDIACHOOSER = 10;
    private static final String[] PERMISSION_OPENMEDIACHOOSER = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_OPENMEDIACHOOSER13 = 11;
    /**
     * Images and video but not audio, for the Android 13 media chooser.
     */
    private static final String[] PERMISSION_OPENMEDIACHOOSER13 = {Manifest.permission.CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO};
    private static final int REQUEST_FILEBROWSER = 12;
    private static final String[] PERMISSION_FILEBROWSER = STORAGE;
    private static final int REQUEST_FILEBROWSER13 = 13;
    private static final String[] PERMISSION_FILEBROWSER13 = {READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO};
    private static final int REQUEST_UPDATEPERMISSION = 14;
    private static final String[] PERMISSION_UPDATEPERMISSION = STORAGE;
    private static final int REQUEST_CALLPHONE = 15;
    private static final String[] PERMISSION_CALLPHONE = {Manifest.permission.CALL_PHONE};
    private static final int REQUEST_NOTIFICATION = 16;
    private static final String[] PERMISSION_NOTIFICATION = {POST_NOTIFICATIONS};

    /**
     * Arguments of the call waiting for a grant, one per method that takes them.
     */
    private static Activity pendingOpenVideo;
    /**
     * These value arguments are not cleared after use; each stays set until the next call of its
     * action overwrites it.
     */
    private static int pendingStartPhotoAlbum;
    private static int pendingStartPhotoAlbum13;
    private static String pendingOpenFile;
    private static String pendingOpenFile13;
    /**
     * Like pendingOpenVideo, this holds an activity and is set to null when the call runs at once,
     * when the answer is handled, or when the rationale is cancelled.
     */
    private static AppCompatActivity pendingStartScan;
    private static String pendingCallPhone;

    private PermissionCheckerActivityPermissionsDispatcher() {
    }

    /**
     * Shared shape of every xxxWithCheck: true when the permissions are already held and the
     * caller should run its method now.
     */
    private static boolean check(PermissionCheckerActivity target, String[] permissions, int requestCode) {
        // hasSelfPermissions needs every listed permission, so a single missing one sends the
        // whole list on to the dialog or the request.
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            return true;
        }
        // Android asks for a rationale after an earlier refusal made without "don't ask again".
        // The activity then shows its dialog with a Request carrying this code, and nothing is
        // requested until the user proceeds.
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            // Every action uses openFIleShowRationale for its rationale, whatever permissions it
            // needs.
            target.openFIleShowRationale(new Request(target, permissions, requestCode));
        } else {
            // The answer comes back later through the activity's onRequestPermissionsResult, which
            // must pass the same code to this class.
            ActivityCompat.requestPermissions(target, permissions, requestCode);
        }
        return false;
    }

    static void getCameraPermissionWithCheck(PermissionCheckerActivity target) {
        // When the permissions are missing, getCameraPermission runs later, only if the
        // REQUEST_GETCAMERAPERMISSION answer is a full grant.
        if (check(target, PERMISSION_GETCAMERAPERMISSION, REQUEST_GETCAMERAPERMISSION)) {
            target.getCameraPermission();
        }
    }

    static void getCameraPermission13WithCheck(PermissionCheckerActivity target) {
        if (check(target, PERMISSION_GETCAMERAPERMISSION13, REQUEST_GETCAMERAPERMISSION13)) {
            target.getCameraPermission13();
        }
    }

    static void openVideoWithCheck(PermissionCheckerActivity target, Activity context) {
        // Parked before the check because check may send the request; if the permissions are
        // already held, the field is cleared at once so it does not keep the activity.
        pendingOpenVideo = context;
        if (check(target, PERMISSION_OPENVIDEO, REQUEST_OPENVIDEO)) {
            pendingOpenVideo = null;
            target.openVideo(context);
        }
    }

    static void startPhotoAlbumWithCheck(PermissionCheckerActivity target, int count) {
        // Example: startPhotoAlbumWithCheck(target, 9) with the permission missing parks 9. The
        // answer arrives with code 3, and on a grant startPhotoAlbum(9) runs.
        pendingStartPhotoAlbum = count;
        if (check(target, PERMISSION_STARTPHOTOALBUM, REQUEST_STARTPHOTOALBUM)) {
            target.startPhotoAlbum(count);
        }
    }

    static void startPhotoAlbum13WithCheck(PermissionCheckerActivity target, int count) {
        pendingStartPhotoAlbum13 = count;
        if (check(target, PERMISSION_STARTPHOTOALBUM13, REQUEST_STARTPHOTOALBUM13)) {
            target.startPhotoAlbum13(count);
        }
    }

    static void openFileWithCheck(PermissionCheckerActivity target, String fileType) {
        // Parked for the REQUEST_OPENFILE case; another openFileWithCheck before that answer
        // arrives replaces it.
        pendingOpenFile = fileType;
        if (check(target, PERMISSION_OPENFILE, REQUEST_OPENFILE)) {
            target.openFile(fileType);
        }
    }

    static void openFile13WithCheck(PermissionCheckerActivity target, String fileType) {
        // A separate field from the legacy variant, so the two file types are parked
        // independently.
        pendingOpenFile13 = fileType;
        if (check(target, PERMISSION_OPENFILE13, REQUEST_OPENFILE13)) {
            target.openFile13(fileType);
        }
    }

    static void startCameraWithCheck(PermissionCheckerActivity target) {
        if (check(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA)) {
            target.startCamera();
        }
    }

    static void startCamera13WithCheck(PermissionCheckerActivity target) {
        if (check(target, PERMISSION_STARTCAMERA13, REQUEST_STARTCAMERA13)) {
            target.startCamera13();
        }
    }

    static void startScanWithCheck(PermissionCheckerActivity target, AppCompatActivity activity) {
        // Parked and cleared in the same way as the video activity.
        pendingStartScan = activity;
        if (check(target, PERMISSION_STARTSCAN, REQUEST_STARTSCAN)) {
            pendingStartScan = null;
            target.startScan(activity);
        }
    }

    static void openMediaChooserWithCheck(PermissionCheckerActivity target) {
        if (check(target, PERMISSION_OPENMEDIACHOOSER, REQUEST_OPENMEDIACHOOSER)) {
            target.openMediaChooser();
        }
    }

    static void openMediaChooser13WithCheck(PermissionCheckerActivity target) {
        if (check(target, PERMISSION_OPENMEDIACHOOSER13, REQUEST_OPENMEDIACHOOSER13)) {
            target.openMediaChooser13();
        }
    }

    static void fileBrowserWithCheck(PermissionCheckerActivity target) {
        if (check(target, PERMISSION_FILEBROWSER, REQUEST_FILEBROWSER)) {
            target.fileBrowser();
        }
    }

    static void fileBrowser13WithCheck(PermissionCheckerActivity target) {
        if (check(target, PERMISSION_FILEBROWSER13, REQUEST_FILEBROWSER13)) {
            target.fileBrowser13();
        }
    }

    static void updatePermissionWithCheck(PermissionCheckerActivity target) {
        if (check(target, PERMISSION_UPDATEPERMISSION, REQUEST_UPDATEPERMISSION)) {
            target.updatePermission();
        }
    }

    static void callPhoneWithCheck(PermissionCheckerActivity target, String phone) {
        // The number waits here until the REQUEST_CALLPHONE answer arrives.
        pendingCallPhone = phone;
        if (check(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE)) {
            target.callPhone(phone);
        }
    }

    /**
     * Asks for the notification permission; nothing runs afterwards whatever the answer.
     */
    static void applyNotificationPermissionWithCheck(PermissionCheckerActivity target) {
        // The returned boolean is ignored, and REQUEST_NOTIFICATION has no case in
        // onRequestPermissionsResult, so a grant, a denial and a "never ask" all end in its
        // default branch.
        check(target, PERMISSION_NOTIFICATION, REQUEST_NOTIFICATION);
    }

    /**
     * Receives every permission answer the activity gets. Each case reads its parked arguments and
     * hands result three actions: the guarded method, a denied handler and a never-ask handler.
     * Codes without a case do nothing.
     */
    static void onRequestPermissionsResult(PermissionCheckerActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCAMERAPERMISSION:
                // Most actions share openFileDenied for a denial; the never-ask handler depends on
                // which permission group was asked for.
                result(target, grantResults, PERMISSION_GETCAMERAPERMISSION, target::getCameraPermission,
                        target::openFileDenied, target::openFileNeverAsk);
                break;
            case REQUEST_GETCAMERAPERMISSION13:
                result(target, grantResults, PERMISSION_GETCAMERAPERMISSION13, target::getCameraPermission13,
                        target::openFileDenied, target::openReadMediaImageNeverAsk);
                break;
            case REQUEST_OPENVIDEO: {
                // Copied to a local and cleared before result runs, so the field no longer holds
                // the activity, whichever branch is taken.
                final Activity context = pendingOpenVideo;
                pendingOpenVideo = null;
                result(target, grantResults, PERMISSION_OPENVIDEO, () -> target.openVideo(context),
                        target::openFileDenied, target::openFileNeverAsk);
                break;
            }
            case REQUEST_STARTPHOTOALBUM: {
                // Read but not cleared; the int stays until the next call overwrites it.
                final int count = pendingStartPhotoAlbum;
                result(target, grantResults, PERMISSION_STARTPHOTOALBUM, () -> target.startPhotoAlbum(count),
                        target::openFileDenied, target::openReadMediaNeverAsk);
                break;
            }
            case REQUEST_STARTPHOTOALBUM13: {
                final int count = pendingStartPhotoAlbum13;
                result(target, grantResults, PERMISSION_STARTPHOTOALBUM13, () -> target.startPhotoAlbum13(count),
                        target::openFileDenied, target::openReadMediaImageNeverAsk);
                break;
            }
            case REQUEST_OPENFILE: {
                final String fileType = pendingOpenFile;
                result(target, grantResults, PERMISSION_OPENFILE, () -> target.openFile(fileType),
                        target::openFileDenied, target::openFileNeverAsk);
                break;
            }
            case REQUEST_OPENFILE13: {
                final String fileType = pendingOpenFile13;
                result(target, grantResults, PERMISSION_OPENFILE13, () -> target.openFile13(fileType),
                        target::openFileDenied, target::openReadMediaNeverAsk);
                break;
            }
            case REQUEST_STARTCAMERA:
                result(target, grantResults, PERMISSION_STARTCAMERA, target::startCamera,
                        target::openFileDenied, target::openFileNeverAsk);
                break;
            case REQUEST_STARTCAMERA13:
                result(target, grantResults, PERMISSION_STARTCAMERA13, target::startCamera13,
                        target::openFileDenied, target::openFileNeverAsk);
                break;
            case REQUEST_STARTSCAN: {
                final AppCompatActivity activity = pendingStartScan;
                pendingStartScan = null;
                result(target, grantResults, PERMISSION_STARTSCAN, () -> target.startScan(activity),
                        target::openFileDenied, target::openFileNeverAsk);
                break;
            }
            case REQUEST_OPENMEDIACHOOSER:
                result(target, grantResults, PERMISSION_OPENMEDIACHOOSER, target::openMediaChooser,
                        target::openFileDenied, target::openReadMediaNeverAsk);
                break;
            case REQUEST_OPENMEDIACHOOSER13:
                result(target, grantResults, PERMISSION_OPENMEDIACHOOSER13, target::openMediaChooser13,
                        target::openFileDenied, target::openReadMediaImageNeverAsk);
                break;
            case REQUEST_FILEBROWSER:
                // File browsing and update use the download handlers instead of openFileDenied;
                // the "13" variant has its own denied handler but shares downloadNeverAsk.
                result(target, grantResults, PERMISSION_FILEBROWSER, target::fileBrowser,
                        target::downloadPermissionDenied, target::downloadNeverAsk);
                break;
            case REQUEST_FILEBROWSER13:
                result(target, grantResults, PERMISSION_FILEBROWSER13, target::fileBrowser13,
                        target::downloadPermissionDenied13, target::downloadNeverAsk);
                break;
            case REQUEST_UPDATEPERMISSION:
                result(target, grantResults, PERMISSION_UPDATEPERMISSION, target::updatePermission,
                        target::downloadPermissionDenied, target::downloadNeverAsk);
                break;
            case REQUEST_CALLPHONE: {
                final String phone = pendingCallPhone;
                result(target, grantResults, PERMISSION_CALLPHONE, () -> target.callPhone(phone),
                        target::openFileDenied, () -> target.openNeverAskDialog("电话"));
                break;
            }
            // REQUEST_NOTIFICATION and any unknown code end here.
            default:
                break;
        }
    }

    /**
     * Chooses one of three outcomes. Example: grants {GRANTED, DENIED} fail verifyPermissions; if
     * Android would still show a rationale, the user only refused and denied runs; if it would
     * not, the refusal was final and neverAsk runs.
     */
    private static void result(PermissionCheckerActivity target, int[] grantResults, String[] permissions,
                               Runnable granted, Runnable denied, Runnable neverAsk) {
        if (PermissionUtils.verifyPermissions(grantResults)) {
            granted.run();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            neverAsk.run();
        } else {
            denied.run();
        }
    }

    /**
     * Handed to the rationale dialog: proceed asks for the permissions, cancel reports a denial
     * through onRequestPermissionsResult's denied branch.
     */
    private static final class Request implements PermissionRequest {
        /**
         * Held weakly, so a dialog that outlives the activity does not keep it alive; once the
         * activity is gone, proceed and cancel skip the calls on it.
         */
        private final WeakReference<PermissionCheckerActivity> weakTarget;
        /**
         * The array passed to the constructor, with the same permissions that check tested.
         */
        private final String[] permissions;
        private final int requestCode;

        Request(PermissionCheckerActivity target, String[] permissions, int requestCode) {
            this.weakTarget = new WeakReference<>(target);
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            PermissionCheckerActivity target = weakTarget.get();
            if (target != null) {
                // Uses the original request code, so the answer returns to the same case in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(target, permissions, requestCode);
            }
        }

        @Override
        public void cancel() {
            // Only the two parked activities are dropped; parked values stay as they are.
            if (requestCode == REQUEST_OPENVIDEO) {
                pendingOpenVideo = null;
            } else if (requestCode == REQUEST_STARTSCAN) {
                pendingStartScan = null;
            }
            PermissionCheckerActivity target = weakTarget.get();
            if (target != null) {
                // The file-browser and update codes get the same denied handlers that
                // onRequestPermissionsResult uses for them, so cancelling looks like refusing in
                // the system prompt. Every other code, REQUEST_NOTIFICATION included, gets
                // openFileDenied.
                if (requestCode == REQUEST_FILEBROWSER || requestCode == REQUEST_UPDATEPERMISSION) {
                    target.downloadPermissionDenied();
                } else if (requestCode == REQUEST_FILEBROWSER13) {
                    target.downloadPermissionDenied13();
                } else {
                    target.openFileDenied();
                }
            }
        }
    }
}
