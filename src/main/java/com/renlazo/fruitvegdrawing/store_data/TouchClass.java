package com.renlazo.fruitvegdrawing.store_data;

/**
 * One stroke as it is saved: the tool settings at its start and its points as flat x,y pairs in
 * bitmap pixels.
 */
public class TouchClass {
    public boolean isErasing;
    public boolean isMagic;
    public boolean isPainting;
    public boolean isPencil;
    public float brushSmoothnessSize;
    public float paintSizePercentage;
    public float eraserSizePercentage;
    public float pencilSize;
    public int paintColor;
    public int magicBrushId;
    public float magicBrushSize;
    public float[] touchPoints;
}
