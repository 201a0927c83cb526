/*
 * Seven distinct int codes for cart goods: ZHIJIANG to HUANGOU use 86320 to 86323, and NORMAL to
 * MAYFAVORIATE use 86301 to 86303.
 */
package com.dalvotix.freshdelivery.util.peng;

public class ShoppingCartGoodsType {

    public static final int ZHIJIANG =86320;

    public static final int MANJIAN =86321;

    public static final int MANZHE =86322;

    public static final int HUANGOU =86323;

    public static final int NORMAL =86301;

    public static final int INVALID =86302;

    public static final int MAYFAVORIATE =86303;
}
