/*
 * Declares no members, so an instance carries no data beyond its type.
 */
package com.dalvotix.freshdelivery.dao.response.messagecenter;

public class MessageStatusResponse {
}
