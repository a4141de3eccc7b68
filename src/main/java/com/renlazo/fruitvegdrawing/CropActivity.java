/*
 * Decodes the image at the intent's Uri into a CropView placed inside the layout's CropViewGroup,
 * and lets the buttons turn it or switch the crop box between square and free. done() writes the
 * bytes from getCropB() to a new file in the app's files directory. It passes the path through the
 * static imagePath rather than through the result intent, so the caller reads that field once it
 * sees RESULT_OK.
 */
package com.renlazo.fruitvegdrawing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.renlazo.fruitvegdrawing.viewgroups.CropViewGroup;
import com.renlazo.fruitvegdrawing.views.CropView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the image whose Uri it is given. Done writes the region to a PNG in the app's storage, sets
 * imagePath to it and returns RESULT_OK.
 */
public class CropActivity extends Activity {
    /**
     * Static and shared with the caller, which reads it in its onActivityResult; it holds the path
     * of the most recent successful crop and is replaced on each one.
     */
    public static String imagePath;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        Bitmap bitmap = null;
        // The Uri comes from the starting intent, as DrawingActivity sets it with setData;
        // try-with-resources closes the stream whether or not decoding works.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // left null: there is nothing to crop
        }
        // A stream that opens but holds no decodable image also leaves bitmap null; finishing
        // without setResult leaves the result at RESULT_CANCELED, which the caller ignores.
        if (bitmap == null) {
            finish();
            return;
        }
        cropView = new CropView(this, bitmap);
        ((CropViewGroup) findViewById(R.id.crop_root)).addView(cropView);
        findViewById(R.id.rotate_left).setOnClickListener(v -> cropView.rotateLeft());
        findViewById(R.id.rotate_right).setOnClickListener(v -> cropView.rotateRight());
        // 1 asks for a square box and 0 for a free one.
        findViewById(R.id.square).setOnClickListener(v -> cropView.setAspectRatio(1));
        findViewById(R.id.free).setOnClickListener(v -> cropView.setAspectRatio(0));
        findViewById(R.id.done).setOnClickListener(v -> done());
    }

    private void done() {
        // The millisecond timestamp gives each crop its own file name, so earlier crops that saved
        // drawings still point to stay on disk.
        File file = new File(getFilesDir(), "photo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(cropView.getCropB());
        } catch (IOException e) {
            // On a write failure the screen stays open with no result and imagePath keeps its old
            // value.
            return;
        }
        imagePath = file.getAbsolutePath();
        setResult(RESULT_OK);
        finish();
    }
}
