/*
 * Declares no members, so instances carry no data beyond their type.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

public class ChangeCartNumResultBean {
}
