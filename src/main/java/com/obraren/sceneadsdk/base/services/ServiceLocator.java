/*
 * Static registry that maps an interface class to one implementation, shared by the whole process
 * and guarded by the class lock.
 */
package com.obraren.sceneadsdk.base.services;

import java.util.HashMap;
import java.util.Map;

/**
 * Module services by interface; SceneAdSdk.init registers them.
 */
public class ServiceLocator {

    /**
     * One entry per type: a second register for the same type replaces the first.
     */
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    public static synchronized <T> void register(Class<T> type, T service) {
        sServices.put(type, service);
    }

    /**
     * Gives null when nothing was registered for type; the cast checks the stored object against
     * type.
     */
    public static synchronized <T> T getService(Class<T> type) {
        return type.cast(sServices.get(type));
    }
}
