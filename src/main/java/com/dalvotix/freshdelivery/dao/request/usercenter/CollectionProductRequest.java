/*
 * Request type that declares no fields, constructors or methods, so it carries no data.
 */
package com.dalvotix.freshdelivery.dao.request.usercenter;

public class CollectionProductRequest {

}
