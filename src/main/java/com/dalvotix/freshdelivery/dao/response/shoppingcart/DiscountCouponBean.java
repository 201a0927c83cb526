/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

public class DiscountCouponBean {
}
