/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.dalvotix.freshdelivery.api;

public interface Api {
}
