/*
 * Runs the colouring screen. onCreate stacks a BackgroundView under a ColoringCanvasView in one
 * frame and loads either a picture or a blank canvas of the current ratio. It restores any saved
 * drawing, and only after that wires the buttons. Tool buttons set the tool field and rebuild the
 * palette strip, and applyTool turns the chosen mode on in the canvas view and all others off;
 * while zoom is on, every mode is off. Photo chains the system picker into CropActivity, whose
 * static imagePath then feeds the background. save and restore share one SharedPreferences file,
 * keyed by drawingKey.
 */
package com.renlazo.fruitvegdrawing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renlazo.fruitvegdrawing.resources.DisplayUtil;
import com.renlazo.fruitvegdrawing.resources.DrawingTables;
import com.renlazo.fruitvegdrawing.store_data.BGClass;
import com.renlazo.fruitvegdrawing.store_data.DataUtil;
import com.renlazo.fruitvegdrawing.store_data.TouchClass;
import com.renlazo.fruitvegdrawing.viewgroups.ThreeLayoutCreateViewGroup;
import com.renlazo.fruitvegdrawing.viewgroups.ZoomLayout;
import com.renlazo.fruitvegdrawing.viewgroups.ZoomManagerViewGroup;
import com.renlazo.fruitvegdrawing.views.BackgroundView;
import com.renlazo.fruitvegdrawing.views.ColoringCanvasView;
import com.renlazo.fruitvegdrawing.views.PencilView;

/**
 * Colours the picture at EXTRA_PICTURE in backgroundIds, or without it a blank canvas. Save keeps
 * the drawing under the picture's fixed id (the blank canvas under 0) and opening it again brings
 * the drawing back.
 */
public class DrawingActivity extends Activity implements DrawingTables {
    public static final String EXTRA_PICTURE = "picture";
    /**
     * Indexes below this in backgroundIds are fruits and the rest vegetables; openNextPicture
     * wraps within each range, and MainActivity starts vegetables here.
     */
    public static final int FIRST_VEGETABLE = 24;
    /**
     * Request codes for onActivityResult: the picker result leads to the crop screen, and the crop
     * result leads to the background.
     */
    private static final int PICK_IMAGE = 1, CROP_IMAGE = 2;
    /**
     * Values of the tool field; its default 0 matches none of them, so until a tool button is
     * tapped applyTool turns every mode off.
     */
    private static final int BRUSH = 1, PENCIL = 2, FILL = 3, MAGIC = 4, ERASER = 5;
    /** Blank canvas sizes for the aspect ratios 1 to 5: square, 4:3, 3:4, 16:9, 9:16. */
    private static final int[][] RATIO_SIZES = {{360, 360}, {480, 360}, {360, 480}, {640, 360}, {360, 640}};

    private ThreeLayoutCreateViewGroup root;
    private ZoomLayout zoomLayout;
    private ZoomManagerViewGroup zoomManager;
    private BackgroundView backgroundView;
    private ColoringCanvasView canvasView;
    private LinearLayout palette;
    private PencilView selectedPencil;
    /**
     * Index into backgroundIds, or -1 for the blank canvas, as read from EXTRA_PICTURE.
     */
    private int picture;
    /**
     * 1 to 5, indexing RATIO_SIZES from 1; only set for the blank canvas.
     */
    private int aspectRatio;
    private int tool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);
        root = findViewById(R.id.drawing_root);
        zoomLayout = findViewById(R.id.zoom_layout);
        zoomManager = findViewById(R.id.zoom_manager);
        palette = findViewById(R.id.palette);

        // Static bounds in pixels for this screen's density, set before the canvas view is made
        // and initPencilSize runs.
        ColoringCanvasView.paintSizeMin = DisplayUtil.dpToPx(4f, this);
        ColoringCanvasView.paintSizeMax = DisplayUtil.dpToPx(40f, this);
        // The background view is added first, so the canvas view draws over it; the tests find the
        // canvas as child 1 of canvas_frame.
        backgroundView = new BackgroundView(this);
        canvasView = new ColoringCanvasView(this);
        canvasView.initPencilSize();
        FrameLayout frame = findViewById(R.id.canvas_frame);
        frame.addView(backgroundView);
        frame.addView(canvasView);
        backgroundView.setBackgroundClass(true);
        zoomLayout.setZoomListener((scale, x, y) -> canvasView.setZoomAndPan(scale, x, y));

        // Without the extra, as from Draw on the home screen, picture is -1 and the blank-canvas
        // branch runs.
        picture = getIntent().getIntExtra(EXTRA_PICTURE, -1);
        TextView name = findViewById(R.id.picture_name);
        if (picture >= 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), backgroundIds[picture]);
            canvasView.setColoringBGImage(bitmap);
            // Source size 0 marks a picture, while setRatio passes its ratio 1 to 5.
            zoomManager.setSourceSize(0, bitmap.getWidth(), bitmap.getHeight());
            name.setText(itemNames[picture]);
            // A picture keeps its own shape, so the ratio button is hidden; the blank canvas hides
            // the name and next button instead.
            findViewById(R.id.ratio).setVisibility(View.GONE);
        } else {
            name.setVisibility(View.GONE);
            findViewById(R.id.next_picture).setVisibility(View.GONE);
            setRatio(1);
        }
        // Runs before any listener below is attached, so restoring state such as the easy checkbox
        // fires none of them.
        restore();

        findViewById(R.id.next_picture).setOnClickListener(v -> openNextPicture());
        findViewById(R.id.brush).setOnClickListener(v -> selectTool(BRUSH));
        findViewById(R.id.pencil).setOnClickListener(v -> selectTool(PENCIL));
        findViewById(R.id.fill).setOnClickListener(v -> selectTool(FILL));
        findViewById(R.id.magic).setOnClickListener(v -> selectTool(MAGIC));
        findViewById(R.id.eraser).setOnClickListener(v -> selectTool(ERASER));
        findViewById(R.id.undo).setOnClickListener(v -> canvasView.undo());
        findViewById(R.id.redo).setOnClickListener(v -> canvasView.redo());
        ((CompoundButton) findViewById(R.id.zoom)).setOnCheckedChangeListener((b, on) -> {
            // Turning zoom on or off re-runs applyTool, so painting stops while zoom takes the
            // touches and resumes with the same tool afterwards.
            zoomLayout.setZoomOn(on);
            applyTool();
        });
        ((SeekBar) findViewById(R.id.size)).setOnSeekBarChangeListener(
                (SeekBarListener) progress -> canvasView.setSize(progress));
        ((SeekBar) findViewById(R.id.soft_edge)).setOnSeekBarChangeListener(
                (SeekBarListener) progress -> canvasView.setSmoothEdgePosition(progress));
        findViewById(R.id.background).setOnClickListener(v -> showBackgroundColors());
        findViewById(R.id.photo).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        ((CompoundButton) findViewById(R.id.easy)).setOnCheckedChangeListener(
                (b, on) -> backgroundView.setModeEasy(on));
        // Steps through 1 to 5 and back: for 5, 5 % 5 + 1 = 1, and for 2 it is 3. Each step makes
        // a new blank bitmap.
        findViewById(R.id.ratio).setOnClickListener(v -> setRatio(aspectRatio % 5 + 1));
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    /** Only the progress of a SeekBar is of use here. */
    private interface SeekBarListener extends SeekBar.OnSeekBarChangeListener {
        /**
         * The only abstract method, which lets the casts in onCreate turn a progress lambda into a
         * full SeekBar listener.
         */
        void onProgress(int progress);

        default void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            onProgress(progress);
        }

        default void onStartTrackingTouch(SeekBar seekBar) {
        }

        default void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private void openNextPicture() {
        // The range of the current picture's kind: 0 up to FIRST_VEGETABLE for fruits,
        // FIRST_VEGETABLE up to the end for vegetables.
        int first = picture < FIRST_VEGETABLE ? 0 : FIRST_VEGETABLE;
        int end = picture < FIRST_VEGETABLE ? FIRST_VEGETABLE : backgroundIds.length;
        // Past the end of the range it wraps to the first, so picture 23 opens 0. The button is
        // hidden on the blank canvas, so picture is never -1 here.
        startActivity(new Intent(this, DrawingActivity.class)
                .putExtra(EXTRA_PICTURE, picture + 1 < end ? picture + 1 : first));
        // The next picture opens as a new activity, so its own saved drawing is restored, and this
        // screen closes rather than stacking up.
        finish();
    }

    private void setRatio(int ratio) {
        aspectRatio = ratio;
        // ratio must be 1 to 5, since it indexes RATIO_SIZES at ratio - 1; for 2 that gives 480 by
        // 360.
        int width = RATIO_SIZES[ratio - 1][0], height = RATIO_SIZES[ratio - 1][1];
        root.setAspectRatio(ratio);
        // A new ARGB_8888 bitmap starts fully transparent, so the background view shows through
        // the new canvas.
        canvasView.setColoringBGImage(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        zoomManager.setSourceSize(ratio, width, height);
    }

    /** Turns on the chosen tool alone, and none while zoom takes the touches. */
    private void applyTool() {
        // Every setter receives a value, so at most one mode is on, and none while zoom is
        // enabled.
        boolean on = !zoomLayout.isZoomEnabled();
        canvasView.setErase(on && tool == ERASER);
        canvasView.setPainting(on && tool == BRUSH);
        canvasView.setPencil(on && tool == PENCIL);
        canvasView.setMagicBrush(on && tool == MAGIC);
        canvasView.setPaintFill(on && tool == FILL);
    }

    private void selectTool(int tool) {
        this.tool = tool;
        applyTool();
        // The palette is rebuilt for each tool, so the old PencilView is gone and selectedPencil
        // is cleared with it.
        palette.removeAllViews();
        selectedPencil = null;
        // Eraser and any other tool get an empty array, which leaves the palette empty.
        int[] icons = tool == BRUSH ? brushIds : tool == PENCIL ? pencilIds
                : tool == FILL ? paintFillIds : tool == MAGIC ? menuButtonIds : new int[0];
        for (int i = 0; i < icons.length; i++) {
            // Copied into a final local so that each click lambda keeps its own position.
            final int index = i;
            // Pencil entries are their own views, so they can show which one is chosen; the other
            // tools use plain icons built by addIcon.
            if (tool == PENCIL) {
                final PencilView pencil = new PencilView(this, icons[i]);
                pencil.setOnClickListener(v -> {
                    // Unmarks the previously chosen pencil and redraws it, so only one pencil
                    // shows as chosen at a time.
                    if (selectedPencil != null) {
                        selectedPencil.setPencilSelcected(false);
                        selectedPencil.invalidate();
                    }
                    selectedPencil = pencil;
                    pencil.setPencilSelcected(true);
                    pencil.invalidate();
                    // pencilColors is read at the same position as pencilIds, so the two tables
                    // must stay in step.
                    canvasView.setPaintColor(pencilColors[index]);
                    applyTool();
                });
                palette.addView(pencil);
            } else if (tool == BRUSH) {
                addIcon(icons[i], v -> canvasView.setPaintColor(brushColors[index]));
            } else if (tool == FILL) {
                // Fill passes the tapped icon's own resource id, which the canvas treats as either
                // a colour or a pattern.
                addIcon(icons[i], v -> canvasView.setPaintFillColorOrPattern(icons[index]));
            } else {
                // The icons come from menuButtonIds while the style comes from menuIds at the same
                // position, so these two tables are parallel.
                addIcon(icons[i], v -> canvasView.setMagicBrushStyle(menuIds[index]));
            }
        }
    }

    private void addIcon(int resId, View.OnClickListener onTap) {
        ImageView icon = new ImageView(this);
        icon.setImageResource(resId);
        // Padding is in raw pixels, not dp.
        icon.setPadding(6, 6, 6, 6);
        // Every icon runs its own action first and then re-applies the current tool, as pencil
        // entries do.
        icon.setOnClickListener(v -> {
            onTap.onClick(v);
            applyTool();
        });
        palette.addView(icon);
    }

    /**
     * Replaces the tool palette with one swatch per entry of colorPalette; a tap sets that colour
     * and makes the background visible, leaving the tool as it was.
     */
    private void showBackgroundColors() {
        palette.removeAllViews();
        for (final int color : colorPalette) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                backgroundView.setBgColorCode(color);
                backgroundView.setBackgroundVisible(true);
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) DisplayUtil.dpToPx(40f, this), (int) DisplayUtil.dpToPx(40f, this));
            params.setMargins(6, 0, 6, 0);
            palette.addView(swatch, params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop, including a crop screen that found nothing to decode,
        // changes nothing.
        if (resultCode != RESULT_OK)
            return;
        // The picked Uri goes straight to CropActivity as its data; its result arrives back here
        // as CROP_IMAGE.
        if (requestCode == PICK_IMAGE && data != null && data.getData() != null)
            startActivityForResult(new Intent(this, CropActivity.class).setData(data.getData()), CROP_IMAGE);
        else if (requestCode == CROP_IMAGE)
            backgroundView.loadBackground(CropActivity.imagePath, 0, true);
    }

    private String drawingKey() {
        // A picture's key is its fixed id from DataUtil, which is its position in backgroundIds
        // plus one, so picture 0 gives "1" and the blank canvas "0". The key stays valid even if
        // resource ids change.
        return String.valueOf(picture >= 0 ? DataUtil.getBGIDForResID(backgroundIds[picture]) : 0);
    }

    private void save() {
        Gson gson = new Gson();
        // The background and paint are stored under keys with the same suffix, and restore only
        // loads when it finds both; apply writes them in the background.
        getSharedPreferences("drawings", MODE_PRIVATE).edit()
                .putString("background" + drawingKey(), gson.toJson(backgroundView.getBgClass()))
                .putString("paint" + drawingKey(), gson.toJson(canvasView.getJSONPaintData()))
                .apply();
        Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
    }

    private void restore() {
        SharedPreferences drawings = getSharedPreferences("drawings", MODE_PRIVATE);
        String background = drawings.getString("background" + drawingKey(), null);
        String paint = drawings.getString("paint" + drawingKey(), null);
        // A drawing never saved, or with only one part stored, leaves the screen as onCreate built
        // it.
        if (background == null || paint == null)
            return;
        Gson gson = new Gson();
        BGClass bgClass = gson.fromJson(background, BGClass.class);
        backgroundView.setBgClass(bgClass);
        ((CompoundButton) findViewById(R.id.easy)).setChecked(bgClass.isEasyMode);
        // The strokes are replayed onto the canvas after setColoringBGImage or setRatio has
        // already given it its bitmap in onCreate.
        canvasView.setPaintDataFromJSON(gson.fromJson(paint, TouchClass[].class));
    }
}
