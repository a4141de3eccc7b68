package com.renlazo.fruitvegdrawing.store_data;

/**
 * The background choice as it is saved: type 1 a colour, 2 a drawable by its fixed id, 3 a photo
 * by its path.
 */
public class BGClass {
    public int type;
    public String path;
    public int id;
    public int color;
    public boolean isEasyMode;
}
