package com.renlazo.fruitvegdrawing.store_data;

import com.renlazo.fruitvegdrawing.resources.DrawingTables;

/**
 * Fixed ids that survive a rebuild of R: a picture's is its position in backgroundIds plus one, a
 * magic brush's its position in menuIds plus one. 0 stands for none, both ways.
 */
public class DataUtil {

    public static int getBGIDForResID(int resId) {
        return indexOf(DrawingTables.backgroundIds, resId) + 1;
    }

    public static int getBGResIDForId(int id) {
        return resIdAt(DrawingTables.backgroundIds, id);
    }

    public static int getMagicFixIdForResId(int resId) {
        return indexOf(DrawingTables.menuIds, resId) + 1;
    }

    public static int getMagicResIDForFixId(int id) {
        return resIdAt(DrawingTables.menuIds, id);
    }

    private static int indexOf(int[] resIds, int resId) {
        for (int i = 0; i < resIds.length; i++) {
            if (resIds[i] == resId)
                return i;
        }
        return -1;
    }

    private static int resIdAt(int[] resIds, int id) {
        return (id > 0 && id <= resIds.length) ? resIds[id - 1] : 0;
    }
}
