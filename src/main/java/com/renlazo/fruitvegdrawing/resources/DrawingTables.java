/*
 * Constant lookup tables for the fruit and vegetable drawing app: opaque ARGB colour ints, Android
 * drawable resource ids for paint fills, pencils, brushes, menu entries, category icons and
 * backgrounds, plus display names and art asset group names. There are no methods, so there is no
 * call order to follow. What links the tables is position: pairs that share an index have equal
 * lengths, with pencilIds and pencilColors at 44, brushIds and brushColors at 81, menuButtonIds
 * and menuIds at 42, and backgroundIds and itemNames at 53. Many further tables have zero length
 * and hold nothing.
 */
package com.renlazo.fruitvegdrawing.resources;

import com.renlazo.fruitvegdrawing.R;

/**
 * Fields declared in an interface are implicitly public, static and final, so every implementer
 * and caller shares one array per name. The final modifier fixes only the reference; elements can
 * still be written, and a write is seen by every user of the table. The colorPalette array has 12
 * entries, and its second row repeats the first except at index 6, where 0xffc0043e replaces
 * 0xffc50244.
 */
public interface DrawingTables {
	// Fruit-Veg drawing

	public final int[] colorPalette = new int[] {
		0xffc50244, 0xff162aa3, 0xfffaa42d, 0xff5e2f35, 0xff02ad67, 0xffff0000,
		0xffc0043e, 0xff162aa3, 0xfffaa42d, 0xff5e2f35, 0xff02ad67, 0xffff0000
	};

	/**
	 * Zero-length array, so any index throws ArrayIndexOutOfBoundsException and a loop over it
	 * runs no times.
	 */
	public final int[] spareIntsB = new int[] {};
	/**
	 * Zero-length String array; its length is 0 and it has no element to read.
	 */
	public final String[] emptyStrings = new String[0];

	/**
	 * Holds 65 drawable ids, 40 fills and 25 patterns. The order mostly runs two fills then one
	 * pattern, e.g. index 0 is fill_1, 1 is pattern_1 and 2 is fill_2. Near the end fills and
	 * patterns alternate, and the table closes with pattern_23 to pattern_25 in a row. An entry is
	 * found only by its position, so inserting one shifts every later index.
	 */
	public final int[] paintFillIds = new int[] { R.drawable.paint_fill_1,
			R.drawable.paint_pattern_1, R.drawable.paint_fill_2,
			R.drawable.paint_fill_3, R.drawable.paint_pattern_2,
			R.drawable.paint_fill_4, R.drawable.paint_fill_5,
			R.drawable.paint_pattern_3, R.drawable.paint_fill_6,
			R.drawable.paint_fill_7, R.drawable.paint_pattern_4,
			R.drawable.paint_fill_8, R.drawable.paint_fill_9,
			R.drawable.paint_pattern_5, R.drawable.paint_fill_10,
			R.drawable.paint_fill_11, R.drawable.paint_pattern_6,
			R.drawable.paint_fill_12, R.drawable.paint_fill_13,
			R.drawable.paint_pattern_7, R.drawable.paint_fill_14,
			R.drawable.paint_fill_15, R.drawable.paint_pattern_8,
			R.drawable.paint_fill_16, R.drawable.paint_fill_17,
			R.drawable.paint_pattern_9, R.drawable.paint_fill_18,
			R.drawable.paint_fill_19, R.drawable.paint_pattern_10,
			R.drawable.paint_fill_20, R.drawable.paint_fill_21,
			R.drawable.paint_pattern_11, R.drawable.paint_fill_22,
			R.drawable.paint_pattern_12, R.drawable.paint_fill_23,
			R.drawable.paint_fill_24, R.drawable.paint_pattern_13,
			R.drawable.paint_fill_25, R.drawable.paint_fill_26,
			R.drawable.paint_pattern_14, R.drawable.paint_fill_27,
			R.drawable.paint_fill_28, R.drawable.paint_pattern_15,
			R.drawable.paint_fill_29, R.drawable.paint_fill_30,
			R.drawable.paint_pattern_16, R.drawable.paint_fill_31,
			R.drawable.paint_fill_32, R.drawable.paint_pattern_17,
			R.drawable.paint_fill_33, R.drawable.paint_fill_34,
			R.drawable.paint_pattern_18, R.drawable.paint_fill_35,
			R.drawable.paint_pattern_19, R.drawable.paint_fill_36,
			R.drawable.paint_pattern_20, R.drawable.paint_fill_37,
			R.drawable.paint_fill_38, R.drawable.paint_pattern_21,
			R.drawable.paint_fill_39, R.drawable.paint_pattern_22,
			R.drawable.paint_fill_40, R.drawable.paint_pattern_23,
			R.drawable.paint_pattern_24, R.drawable.paint_pattern_25, };

	/**
	 * Holds 44 pencil drawables, but pencil9 sits at index 4 and pencil5 at index 8. At those two
	 * slots the index is not the resource number minus one, so an index cannot be worked out from
	 * the drawable's name.
	 */
	public final int[] pencilIds = new int[] { R.drawable.paint_pencil1,
			R.drawable.paint_pencil2, R.drawable.paint_pencil3,
			R.drawable.paint_pencil4, R.drawable.paint_pencil9,
			R.drawable.paint_pencil6, R.drawable.paint_pencil7,
			R.drawable.paint_pencil8, R.drawable.paint_pencil5,
			R.drawable.paint_pencil10, R.drawable.paint_pencil11,
			R.drawable.paint_pencil12, R.drawable.paint_pencil13,
			R.drawable.paint_pencil14, R.drawable.paint_pencil15,
			R.drawable.paint_pencil16, R.drawable.paint_pencil17,
			R.drawable.paint_pencil18, R.drawable.paint_pencil19,
			R.drawable.paint_pencil20, R.drawable.paint_pencil21,
			R.drawable.paint_pencil22, R.drawable.paint_pencil23,
			R.drawable.paint_pencil24, R.drawable.paint_pencil25,
			R.drawable.paint_pencil26, R.drawable.paint_pencil27,
			R.drawable.paint_pencil28, R.drawable.paint_pencil29,
			R.drawable.paint_pencil30, R.drawable.paint_pencil31,
			R.drawable.paint_pencil32, R.drawable.paint_pencil33,
			R.drawable.paint_pencil34, R.drawable.paint_pencil35,
			R.drawable.paint_pencil36, R.drawable.paint_pencil37,
			R.drawable.paint_pencil38, R.drawable.paint_pencil39,
			R.drawable.paint_pencil40, R.drawable.paint_pencil41,
			R.drawable.paint_pencil42, R.drawable.paint_pencil43,
			R.drawable.paint_pencil44 };

	/**
	 * Holds 44 colours, the same count as pencilIds, so one index in 0..43 is in range for both.
	 * Each value is packed ARGB, and the leading 0xff makes it fully opaque. As a Java int, a hex
	 * literal with the top bit set is negative; for example 0xff7b00d4 is below zero, and that is
	 * expected.
	 */
	public final int[] pencilColors = new int[] { 0xff7b00d4, 0xffbbd400,
			0xffd49e00, 0xffd40001, 0xffd400b8, 0xff5400d4, 0xff0089d4,
			0xff00d43c, 0xffd4008e, 0xff717171, 0xff846d50, 0xffa03434,
			0xff00b0d4, 0xff00d4c9, 0xff00d483, 0xff77d400, 0xffd4d100,
			0xffd49f00, 0xffd48300, 0xffd46a00, 0xffd45500, 0xffd44b00,
			0xff20b350, 0xff696969, 0xff438a90, 0xff435290, 0xff7d4390,
			0xff904377, 0xff83b51e, 0xff8d7345, 0xff8d4550, 0xffd3008e,
			0xff5b00d4, 0xff3f00d4, 0xff000bd4, 0xff008ed4, 0xff9300d4,
			0xffbe00d4, 0xffd400c2, 0xffd40091, 0xffd40051, 0xffd40016,
			0xff7b7b7b, 0xff22b51e };

	/**
	 * Holds 81 brush drawables in strict numeric order, so index i holds paint_brush(i+1), e.g.
	 * index 80 is paint_brush81.
	 */
	public final int[] brushIds = new int[] { R.drawable.paint_brush1,
			R.drawable.paint_brush2, R.drawable.paint_brush3,
			R.drawable.paint_brush4, R.drawable.paint_brush5,
			R.drawable.paint_brush6, R.drawable.paint_brush7,
			R.drawable.paint_brush8, R.drawable.paint_brush9,
			R.drawable.paint_brush10, R.drawable.paint_brush11,
			R.drawable.paint_brush12, R.drawable.paint_brush13,
			R.drawable.paint_brush14, R.drawable.paint_brush15,
			R.drawable.paint_brush16, R.drawable.paint_brush17,
			R.drawable.paint_brush18, R.drawable.paint_brush19,
			R.drawable.paint_brush20, R.drawable.paint_brush21,
			R.drawable.paint_brush22, R.drawable.paint_brush23,
			R.drawable.paint_brush24, R.drawable.paint_brush25,
			R.drawable.paint_brush26, R.drawable.paint_brush27,
			R.drawable.paint_brush28, R.drawable.paint_brush29,
			R.drawable.paint_brush30, R.drawable.paint_brush31,
			R.drawable.paint_brush32, R.drawable.paint_brush33,
			R.drawable.paint_brush34, R.drawable.paint_brush35,
			R.drawable.paint_brush36, R.drawable.paint_brush37,
			R.drawable.paint_brush38, R.drawable.paint_brush39,
			R.drawable.paint_brush40, R.drawable.paint_brush41,
			R.drawable.paint_brush42, R.drawable.paint_brush43,
			R.drawable.paint_brush44, R.drawable.paint_brush45,
			R.drawable.paint_brush46, R.drawable.paint_brush47,
			R.drawable.paint_brush48, R.drawable.paint_brush49,
			R.drawable.paint_brush50, R.drawable.paint_brush51,
			R.drawable.paint_brush52, R.drawable.paint_brush53,
			R.drawable.paint_brush54, R.drawable.paint_brush55,
			R.drawable.paint_brush56, R.drawable.paint_brush57,
			R.drawable.paint_brush58, R.drawable.paint_brush59,
			R.drawable.paint_brush60, R.drawable.paint_brush61,
			R.drawable.paint_brush62, R.drawable.paint_brush63,
			R.drawable.paint_brush64, R.drawable.paint_brush65,
			R.drawable.paint_brush66, R.drawable.paint_brush67,
			R.drawable.paint_brush68, R.drawable.paint_brush69,
			R.drawable.paint_brush70, R.drawable.paint_brush71,
			R.drawable.paint_brush72, R.drawable.paint_brush73,
			R.drawable.paint_brush74, R.drawable.paint_brush75,
			R.drawable.paint_brush76, R.drawable.paint_brush77,
			R.drawable.paint_brush78, R.drawable.paint_brush79,
			R.drawable.paint_brush80, R.drawable.paint_brush81 };

	/**
	 * Holds 81 opaque ARGB colours, matching the length of brushIds. Keeping both lengths equal
	 * keeps any index valid for brushIds valid here as well. Adding a brush without adding a
	 * colour at the same position would leave the last brush index out of range here.
	 */
	public final int[] brushColors = new int[] { 0xffa03434, 0xff846d50,
			0xff717171, 0xffd400b8, 0xff00d43c, 0xff0089d4, 0xffd4008e,
			0xffd40001, 0xffd49e00, 0xffbbd400, 0xff7b00d4, 0xff5400d4,
			0xff8d38d6, 0xffd80000, 0xffdd2c00, 0xffff3d00, 0xffff6e40,
			0xffbf360c, 0xffd84315, 0xffff6d00, 0xffffd600, 0xffffea00,
			0xffffff00, 0xffffff8d, 0xfff57f17, 0xfff9a825, 0xfffbc02d,
			0xff64dd17, 0xff76ff03, 0xffb2ff59, 0xff33691e, 0xff00bfa5,
			0xff1de9b6, 0xff64ffda, 0xffa7ffeb, 0xffff543c, 0xfffe781f,
			0xffffd631, 0xff3de53d, 0xff57dae0, 0xff1985f2, 0xff8450e6,
			0xffd146eb, 0xff393939, 0xffa5a7ab, 0xff86df5d, 0xffd9a1ed,
			0xffff5e38, 0xffff2d39, 0xff37a9e0, 0xff027aff, 0xff5955d8,
			0xffe2f7db, 0xffff4a83, 0xff5bdaea, 0xffffcc03, 0xffc2185b,
			0xfff8bbd0, 0xffe91e63, 0xffff5252, 0xff212121, 0xff757575,
			0xffb71c1c, 0xffaa00ff, 0xffd500f9, 0xffea80fc, 0xff4a148c,
			0xff6a1b9a, 0xff8e24aa, 0xff6200ea, 0xff651fff, 0xff311b92,
			0xff263238, 0xff37474f, 0xff546e7a, 0xff78909c, 0xffeeeeee,
			0xff3e2723, 0xff4e342e, 0xff5d4037, 0xff795548 };

	/**
	 * Holds 42 button drawables in order, so index i is mg_btn(i+1). The table has the same length
	 * as menuIds.
	 */
	public final int[] menuButtonIds = new int[] { R.drawable.mg_btn1,
			R.drawable.mg_btn2, R.drawable.mg_btn3, R.drawable.mg_btn4,
			R.drawable.mg_btn5, R.drawable.mg_btn6, R.drawable.mg_btn7,
			R.drawable.mg_btn8, R.drawable.mg_btn9, R.drawable.mg_btn10,
			R.drawable.mg_btn11, R.drawable.mg_btn12, R.drawable.mg_btn13,
			R.drawable.mg_btn14, R.drawable.mg_btn15, R.drawable.mg_btn16,
			R.drawable.mg_btn17, R.drawable.mg_btn18, R.drawable.mg_btn19,
			R.drawable.mg_btn20, R.drawable.mg_btn21, R.drawable.mg_btn22,
			R.drawable.mg_btn23, R.drawable.mg_btn24, R.drawable.mg_btn25,
			R.drawable.mg_btn26, R.drawable.mg_btn27, R.drawable.mg_btn28,
			R.drawable.mg_btn29, R.drawable.mg_btn30, R.drawable.mg_btn31,
			R.drawable.mg_btn32, R.drawable.mg_btn33, R.drawable.mg_btn34,
			R.drawable.mg_btn35, R.drawable.mg_btn36, R.drawable.mg_btn37,
			R.drawable.mg_btn38, R.drawable.mg_btn39, R.drawable.mg_btn40,
			R.drawable.mg_btn41, R.drawable.mg_btn42 };

	/**
	 * Holds 42 drawables in order, so index i is mg(i+1), the same numbering as menuButtonIds at
	 * that index.
	 */
	public final int[] menuIds = new int[] { R.drawable.mg1, R.drawable.mg2,
			R.drawable.mg3, R.drawable.mg4, R.drawable.mg5, R.drawable.mg6,
			R.drawable.mg7, R.drawable.mg8, R.drawable.mg9, R.drawable.mg10,
			R.drawable.mg11, R.drawable.mg12, R.drawable.mg13,
			R.drawable.mg14, R.drawable.mg15, R.drawable.mg16,
			R.drawable.mg17, R.drawable.mg18, R.drawable.mg19,
			R.drawable.mg20, R.drawable.mg21, R.drawable.mg22,
			R.drawable.mg23, R.drawable.mg24, R.drawable.mg25,
			R.drawable.mg26, R.drawable.mg27, R.drawable.mg28,
			R.drawable.mg29, R.drawable.mg30, R.drawable.mg31,
			R.drawable.mg32, R.drawable.mg33, R.drawable.mg34,
			R.drawable.mg35, R.drawable.mg36, R.drawable.mg37,
			R.drawable.mg38, R.drawable.mg39, R.drawable.mg40,
			R.drawable.mg41, R.drawable.mg42 };

	/**
	 * Single entry, so only index 0 is valid. The same drawable, logo_icon_kids4, also appears in
	 * categoryIconIds and kidsIconIds.
	 */
	public final int[] kidsLogoIds = new int[] { R.drawable.logo_icon_kids4, };

	/**
	 * This run of zero-length arrays holds no ids, and reading any element of them throws.
	 */
	public final int[] spareIntsL = new int[] {};
	public final int[] spareIntsM = new int[] {};
	public final int[] spareIntsN = new int[] {};
	public final int[] spareIntsO = new int[] {};
	public final int[] spareIntsP = new int[] {};
	public final int[] spareIntsQ = new int[] {};
	public final int[] spareIntsR = new int[] {};
	public final int[] spareIntsS = new int[] {};
	public final int[] spareIntsT = new int[] {};
	public final int[] spareIntsU = new int[] {};
	public final int[] spareIntsV = new int[] {};
	public final int[] spareIntsW = new int[] {};
	public final int[] spareIntsX = new int[] {};
	public final int[] spareIntsY = new int[] {};
	public final int[] spareIntsZ = new int[] {};

	/**
	 * Also zero-length; its length is 0 and no index is valid.
	 */
	public final int[] spareIntsUpperA = new int[] {};
	public final int[] spareIntsUpperB = new int[] {};
	public final int[] spareIntsUpperC = new int[] {};
	public final int[] spareIntsUpperD = new int[] {};
	public final int[] spareIntsUpperE = new int[] {};
	public final int[] spareIntsUpperF = new int[] {};
	public final int[] spareIntsUpperG = new int[] {};
	public final int[] spareIntsUpperH = new int[] {};
	public final int[] spareIntsUpperI = new int[] {};
	public final int[] spareIntsUpperJ = new int[] {};

	/**
	 * Holds 93 icons. The first 76 are na_cl1 to na_cl38 and then na_cl40 to na_cl77, with no
	 * na_cl39. From index 38 on, an icon's number is its index plus 2, e.g. index 38 is na_cl40
	 * and index 75 is na_cl77. The last 17 are logo icons, skipping numbers 10, 12 and 18.
	 */
	public final int[] categoryIconIds = new int[] { R.drawable.na_cl1,
			R.drawable.na_cl2, R.drawable.na_cl3, R.drawable.na_cl4,
			R.drawable.na_cl5, R.drawable.na_cl6, R.drawable.na_cl7,
			R.drawable.na_cl8, R.drawable.na_cl9, R.drawable.na_cl10,
			R.drawable.na_cl11, R.drawable.na_cl12, R.drawable.na_cl13,
			R.drawable.na_cl14, R.drawable.na_cl15, R.drawable.na_cl16,
			R.drawable.na_cl17, R.drawable.na_cl18, R.drawable.na_cl19,
			R.drawable.na_cl20, R.drawable.na_cl21, R.drawable.na_cl22,
			R.drawable.na_cl23, R.drawable.na_cl24, R.drawable.na_cl25,
			R.drawable.na_cl26, R.drawable.na_cl27, R.drawable.na_cl28,
			R.drawable.na_cl29, R.drawable.na_cl30, R.drawable.na_cl31,
			R.drawable.na_cl32, R.drawable.na_cl33, R.drawable.na_cl34,
			R.drawable.na_cl35, R.drawable.na_cl36, R.drawable.na_cl37,
			R.drawable.na_cl38, R.drawable.na_cl40, R.drawable.na_cl41,
			R.drawable.na_cl42, R.drawable.na_cl43, R.drawable.na_cl44,
			R.drawable.na_cl45, R.drawable.na_cl46, R.drawable.na_cl47,
			R.drawable.na_cl48, R.drawable.na_cl49, R.drawable.na_cl50,
			R.drawable.na_cl51, R.drawable.na_cl52, R.drawable.na_cl53,
			R.drawable.na_cl54, R.drawable.na_cl55, R.drawable.na_cl56,
			R.drawable.na_cl57, R.drawable.na_cl58, R.drawable.na_cl59,
			R.drawable.na_cl60, R.drawable.na_cl61, R.drawable.na_cl62,
			R.drawable.na_cl63, R.drawable.na_cl64, R.drawable.na_cl65,
			R.drawable.na_cl66, R.drawable.na_cl67, R.drawable.na_cl68,
			R.drawable.na_cl69, R.drawable.na_cl70, R.drawable.na_cl71,
			R.drawable.na_cl72, R.drawable.na_cl73, R.drawable.na_cl74,
			R.drawable.na_cl75, R.drawable.na_cl76, R.drawable.na_cl77,
			R.drawable.logo_icon_kids1, R.drawable.logo_icon_kids2,
			R.drawable.logo_icon_kids3, R.drawable.logo_icon_kids4,
			R.drawable.logo_icon_kids5, R.drawable.logo_icon_kids6,
			R.drawable.logo_icon_kids7, R.drawable.logo_icon_kids8,
			R.drawable.logo_icon_kids9, R.drawable.logo_icon_kids11,
			R.drawable.logo_icon_kids13, R.drawable.logo_icon_kids14,
			R.drawable.logo_icon_kids15, R.drawable.logo_icon_kids16,
			R.drawable.logo_icon_kids17, R.drawable.logo_icon_kids19,
			R.drawable.logo_icon_kids20 };

	/**
	 * Holds 24 entries, exactly the last 24 of categoryIconIds in the same order. So
	 * kidsIconIds[j] equals categoryIconIds[69 + j]; for example, j = 0 gives na_cl71 at category
	 * index 69. Changing the tail of one table without the other breaks that match.
	 */
	public final int[] kidsIconIds = new int[] { R.drawable.na_cl71,
			R.drawable.na_cl72, R.drawable.na_cl73, R.drawable.na_cl74,
			R.drawable.na_cl75, R.drawable.na_cl76, R.drawable.na_cl77,
			R.drawable.logo_icon_kids1, R.drawable.logo_icon_kids2,
			R.drawable.logo_icon_kids3, R.drawable.logo_icon_kids4,
			R.drawable.logo_icon_kids5, R.drawable.logo_icon_kids6,
			R.drawable.logo_icon_kids7, R.drawable.logo_icon_kids8,
			R.drawable.logo_icon_kids9, R.drawable.logo_icon_kids11,
			R.drawable.logo_icon_kids13, R.drawable.logo_icon_kids14,
			R.drawable.logo_icon_kids15, R.drawable.logo_icon_kids16,
			R.drawable.logo_icon_kids17, R.drawable.logo_icon_kids19,
			R.drawable.logo_icon_kids20 };

	/**
	 * Zero-length arrays again, so any element read throws.
	 */
	public final int[] spareIntsUpperM = new int[] {};
	public final int[] spareIntsUpperN = new int[] {};
	public final int[] spareIntsUpperO = new int[] {};
	public final int[] spareIntsUpperP = new int[] {};
	public final int[] spareIntsUpperQ = new int[] {};
	public final int[] spareIntsUpperR = new int[] {};

	/**
	 * Holds 53 backgrounds: bg_fruit1 to bg_fruit24 at indices 0 to 23, then bg_veg1 to bg_veg29
	 * at indices 24 to 52. Index 24 is where the vegetable block starts.
	 */
	public final int[] backgroundIds = new int[] { R.drawable.bg_fruit1,
			R.drawable.bg_fruit2, R.drawable.bg_fruit3, R.drawable.bg_fruit4,
			R.drawable.bg_fruit5, R.drawable.bg_fruit6, R.drawable.bg_fruit7,
			R.drawable.bg_fruit8, R.drawable.bg_fruit9, R.drawable.bg_fruit10,
			R.drawable.bg_fruit11, R.drawable.bg_fruit12, R.drawable.bg_fruit13,
			R.drawable.bg_fruit14, R.drawable.bg_fruit15, R.drawable.bg_fruit16,
			R.drawable.bg_fruit17, R.drawable.bg_fruit18, R.drawable.bg_fruit19,
			R.drawable.bg_fruit20, R.drawable.bg_fruit21, R.drawable.bg_fruit22,
			R.drawable.bg_fruit23, R.drawable.bg_fruit24,

			R.drawable.bg_veg1, R.drawable.bg_veg2, R.drawable.bg_veg3,
			R.drawable.bg_veg4, R.drawable.bg_veg5, R.drawable.bg_veg6,
			R.drawable.bg_veg7, R.drawable.bg_veg8, R.drawable.bg_veg9,
			R.drawable.bg_veg10, R.drawable.bg_veg11, R.drawable.bg_veg12,
			R.drawable.bg_veg13, R.drawable.bg_veg14, R.drawable.bg_veg15,
			R.drawable.bg_veg16, R.drawable.bg_veg17, R.drawable.bg_veg18,
			R.drawable.bg_veg19, R.drawable.bg_veg20, R.drawable.bg_veg21,
			R.drawable.bg_veg22, R.drawable.bg_veg23, R.drawable.bg_veg24,
			R.drawable.bg_veg25, R.drawable.bg_veg26, R.drawable.bg_veg27,
			R.drawable.bg_veg28, R.drawable.bg_veg29, };

	/**
	 * Holds 53 names, the same count as backgroundIds, so every background index is also valid
	 * here. Index 23 is the last of the first 24 names ("Watermelon"), and index 24 ("Artichoke")
	 * shares its position with bg_veg1. Names repeat, e.g. "Apple" appears six times, so a name
	 * cannot be mapped back to a single index.
	 */
	public final String[] itemNames = new String[] { "Apple", "Mango",
			"Apple", "Grapes", "Watermelon", "Cherries", "Banana", "Papaya",
			"Plum", "Pear", "Apple", "Cherries", "Mango", "Orange", "Apple",
			"Banana", "Apple", "Pear", "Cherries", "Strawberry", "Mango",
			"Mango", "Apple", "Watermelon", "Artichoke", "Carrot", "Chili Pepper",
			"Carrot", "Brinjal", "Brinjal", "Mushrooms", "Lemon", "Brinjal",
			"Turnip", "Potato", "Zucchini", "Chili Pepper", "Broccoli",
			"Carrot", "Radish", "Chillies", "Brinjal", "Turnip", "Onion", "Tomato", "Pumpkin",
			"Capsicum", "Ginger", "Broccoli", "Carrot", "Potato",
			"Capsicum", "Onion" };

	/**
	 * Zero-length, so it holds nothing and indexing it throws.
	 */
	public final int[] spareIntsUpperU = new int[] {};
	public final int[] spareIntsUpperV = new int[] {};

	/**
	 * Four group names. The last three entries equal the single elements of oneWordArt, twoWordArt
	 * and threeWordArt, so renaming one means changing both places.
	 */
	public final String[] artFileGroups = { "name_art_files", "one_word_art",
			"two_word_art", "three_word_art", };

	/**
	 * One-element array whose only valid index is 0. It repeats artFileGroups[1].
	 */
	public final String[] oneWordArt = { "one_word_art", };

	/**
	 * One-element array whose only valid index is 0. It repeats artFileGroups[2].
	 */
	public final String[] twoWordArt = { "two_word_art", };

	/**
	 * One-element array whose only valid index is 0. It repeats artFileGroups[3].
	 */
	public final String[] threeWordArt = { "three_word_art", };
}
