/*
 * Scans a code from the camera preview. surfaceCreated opens the camera and asks for one preview
 * frame; onPreviewFrame decodes it and either finishes with the text or asks for another frame.
 * releaseCamera runs on pause and when the surface is lost. The result always comes back as
 * RESULT_OK, so callers tell a successful scan from a camera failure only by result_type.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;

import java.io.IOException;

/**
 * 扫描设备上的条码/二维码（startActivityForResult，extra "whatdevice"：5 血糖仪，6 血压计，7 血糖仪）。
 * 扫到后返回 result_type 1 和 result_string（扫到的文字）；打不开相机时返回 result_type 2。
 */
public class ScanBarcodeActivity extends AutoLayoutActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * One reader is reused for every frame and is reset after each decode attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_barcode);
        int whatDevice = getIntent().getIntExtra("whatdevice", 0);
        TextView tv_scan_tip = (TextView) findViewById(R.id.tv_scan_tip);
        // Only the value 6 changes the prompt. Any other value, including the default 0, asks for
        // a barcode.
        tv_scan_tip.setText(whatDevice == 6 ? "请扫描血压计上的二维码" : "请扫描血糖仪上的条码");
        SurfaceView sv_scan_preview = (SurfaceView) findViewById(R.id.sv_scan_preview);
        sv_scan_preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        try {
            camera = Camera.open();
            // This rotates only the on-screen preview. Frames still arrive in sensor orientation,
            // which is why a failed decode is retried on a rotated copy of the frame.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            finishWithResult(2, null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        releaseCamera();
    }

    /**
     * 每次取一帧预览（NV21）解码，没有条码就再取下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result;
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException notFound) {
                // The unrotated decode failed, so the same frame is tried again turned 90 degrees,
                // with width and height swapped.
                reader.reset();
                PlanarYUVLuminanceSource rotatedSource = new PlanarYUVLuminanceSource(
                        rotateLuminance(data, size.width, size.height), size.height, size.width,
                        0, 0, size.height, size.width, false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(rotatedSource)));
            }
            finishWithResult(1, result.getText());
        } catch (ReaderException e) {
            // A new frame is requested only while the surface exists, because after
            // surfaceDestroyed the camera has already been released.
            if (surfaceHolder != null) {
                camera.setOneShotPreviewCallback(this);
            }
        } finally {
            reader.reset();
        }
    }

    /**
     * Turns the luminance plane 90 degrees clockwise: pixel (x, y) lands in row x, column
     * height-1-y of the height-wide output. With width 4 and height 2, pixel (0, 0) goes to index
     * 1 and pixel (3, 1) goes to index 6. Only the first width*height bytes, the Y plane, are
     * read.
     */
    private static byte[] rotateLuminance(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + (height - 1 - y)] = data[y * width + x];
            }
        }
        return rotated;
    }

    private void finishWithResult(int resultType, String resultString) {
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", resultType);
        bundle.putString("result_string", resultString);
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        // The null check lets this run more than once without effect, since both onPause and
        // surfaceDestroyed call it.
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
