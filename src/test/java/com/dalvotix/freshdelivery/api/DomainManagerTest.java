/*
 * Checks DomainManager against its system property BACKEND_PROPERTY. With the property unset,
 * getEnvironment is 2 and the four centers use their production URLs. With it set, all four
 * getters return that one value.
 */
package com.dalvotix.freshdelivery.api;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class DomainManagerTest {

    @After
    public void clearSetting() {
        // Clears the property after each test, so a value set here cannot leak into other tests in
        // the same JVM.
        System.clearProperty(DomainManager.BACKEND_PROPERTY);
    }

    @Test
    public void productionCentersWhenNoBackendIsSet() {
        // Clears the property again in case a test that ran earlier left it set.
        System.clearProperty(DomainManager.BACKEND_PROPERTY);
        assertEquals(2, DomainManager.getEnvironment());
        assertEquals("http://product-center.prod.example", DomainManager.getProductCenterUrl());
        assertEquals("https://user-center.prod.example", DomainManager.getUserCenterUrl());
        assertEquals("http://order-center.prod.example", DomainManager.getOrderCenterUrl());
        assertEquals("http://share-center.prod.example", DomainManager.getShareCenterUrl());
    }

    @Test
    public void theSettingPointsEveryCenterAtOneBackend() {
        System.setProperty(DomainManager.BACKEND_PROPERTY, "http://127.0.0.1:8123");
        assertEquals("http://127.0.0.1:8123", DomainManager.getProductCenterUrl());
        assertEquals("http://127.0.0.1:8123", DomainManager.getUserCenterUrl());
        assertEquals("http://127.0.0.1:8123", DomainManager.getOrderCenterUrl());
        assertEquals("http://127.0.0.1:8123", DomainManager.getShareCenterUrl());
    }
}
