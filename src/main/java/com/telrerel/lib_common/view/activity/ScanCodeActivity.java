/*
 * Scans codes from the back camera. initView reads the ScanCodeModel and callback key from the
 * intent, configures the ZXing reader, starts the scan-line animation and binds preview plus
 * analysis once the camera provider is ready. Frames are analyzed on one background thread. The
 * first non-empty decode sets handled and posts the text to the main thread, where deliver plays
 * the optional sound, calls the registered callback, sets the result and finishes. onDestroy
 * unbinds the camera and stops the executor.
 */
package com.telrerel.lib_common.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.telrerel.lib_common.R;
import com.telrerel.lib_common.databinding.ActivityMyscanBinding;
import com.telrerel.lib_common.ui.scan.ScanCodeModel;
import com.telrerel.lib_common.util.result.ResultCallback;
import com.telrerel.lib_common.util.result.ResultCallbackManager;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫码页面：相机预览中识别二维码（及常见条码）。识别成功后把文本交给以 "callback_key" 登记的
 * ResultCallback，并以 RESULT_OK 返回，结果放在 "result" extra 中。
 */
public class ScanCodeActivity extends BaseActivity<ActivityMyscanBinding> {

    public static final String EXTRA_MODEL = "model";
    public static final String EXTRA_CALLBACK_KEY = "callback_key";
    public static final String EXTRA_RESULT = "result";

    private ScanCodeModel model;
    private String callbackKey;
    private ExecutorService analysisExecutor;
    private ProcessCameraProvider cameraProvider;
    /**
     * Shared by all frames. Only the single analysis thread uses it, and it is reset after every
     * decode attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set once a code is read, so later frames are ignored while the page closes.
     */
    private volatile boolean handled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myscan;
    }

    @Override
    protected void initView(ActivityMyscanBinding binding) {
        Object extra = getIntent().getSerializableExtra(EXTRA_MODEL);
        // A missing extra, or one of another type, falls back to a default model.
        model = extra instanceof ScanCodeModel ? (ScanCodeModel) extra : new ScanCodeModel(this);
        callbackKey = getIntent().getStringExtra(EXTRA_CALLBACK_KEY);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only these four formats are tried; other barcode types are never decoded.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.EAN_13, BarcodeFormat.DATA_MATRIX));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        binding.btnBack.setOnClickListener(v -> finish());
        startScanLine(binding);
        // One thread means analyze calls never overlap, which the shared reader depends on. It is
        // created before startCamera, whose listener passes it to setAnalyzer.
        analysisExecutor = Executors.newSingleThreadExecutor();
        startCamera(binding);
    }

    /**
     * Moves the scan-line image across the scan size: back and forth in mode 0, top to bottom
     * again and again otherwise.
     */
    private void startScanLine(ActivityMyscanBinding binding) {
        if (model.scanBitmapId == 0) {
            return;
        }
        binding.ivCenter.setImageResource(model.scanBitmapId);
        // Without a scanSize the line travels half the screen width, e.g. 540 px on a 1080-px-wide
        // display.
        int distance = model.scanSize > 0 ? model.scanSize : binding.ivCenter.getResources().getDisplayMetrics().widthPixels / 2;
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, distance);
        // Duration is floored at 500 ms, so a scanDuration of 200 still gives 500.
        animation.setDuration(Math.max(500, model.scanDuration));
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(model.scanMode == 0 ? Animation.REVERSE : Animation.RESTART);
        binding.ivCenter.startAnimation(animation);
    }

    private void startCamera(ActivityMyscanBinding binding) {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main thread, where binding to this lifecycle takes place.
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(binding.pvCamera.getSurfaceProvider());
                ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                analysis.setAnalyzer(analysisExecutor, this::analyze);
                // Clears any earlier use cases so that only this preview and analysis are bound.
                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            } catch (Exception e) {
                // No usable camera: the page stays open with its back button.
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Reads the luminance plane of the frame and tries to decode a code from it.
     */
    private void analyze(ImageProxy image) {
        try {
            // Frames that arrive after a success return here but are still closed by the outer
            // finally.
            if (handled) {
                return;
            }
            // Plane 0 of the default YUV_420_888 output is luminance, which is all the decoder
            // needs.
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int rowStride = plane.getRowStride();
            int width = image.getWidth();
            int height = image.getHeight();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            // Rows may be padded, so rowStride serves as the data width and the crop keeps only
            // width pixels, e.g. rowStride 704 with width 640.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, rowStride, height,
                    0, 0, width, height, false);
            Result result;
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (NotFoundException e) {
                return;
            } finally {
                // Runs whether or not a code was found, so no reader state carries over to the
                // next frame.
                reader.reset();
            }
            if (result != null && !TextUtils.isEmpty(result.getText())) {
                // Set before posting, so frames analyzed before finish takes effect are skipped.
                handled = true;
                final String text = result.getText();
                runOnUiThread(() -> deliver(text));
            }
        } finally {
            // Every frame must be closed, or ImageAnalysis stops delivering new ones.
            image.close();
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(String text) {
        if (model.playAudio && model.audioId != 0) {
            MediaPlayer player = MediaPlayer.create(this, model.audioId);
            if (player != null) {
                // The player frees itself once the sound ends.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
        // If nothing is registered under the key, only the activity result carries the text.
        ResultCallback callback = ResultCallbackManager.getInstance().getCallback(callbackKey);
        if (callback != null) {
            callback.executeCallback(text);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        if (cameraProvider != null) {
            // Stops frame delivery. shutdown lets an analyze call that is already running finish.
            cameraProvider.unbindAll();
        }
        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
        }
        super.onDestroy();
    }
}
