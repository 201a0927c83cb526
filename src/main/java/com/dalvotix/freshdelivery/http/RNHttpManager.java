/*
 * Empty class that declares no fields or methods.
 */
package com.dalvotix.freshdelivery.http;

public class RNHttpManager {
}
