/*
 * Four distinct int codes, 4555 to 4558, that PengUtils.getItemShowType returns to mark where a
 * row sits in a list.
 */
package com.dalvotix.freshdelivery.util.peng;

public class ItemShowType {
    public static final int ITEM_TOP = 4555;
    public static final int ITEM_CONTENT = 4556;
    public static final int ITEM_BOTTOM = 4557;
    public static final int ITEM_JUSTONE = 4558;
}
