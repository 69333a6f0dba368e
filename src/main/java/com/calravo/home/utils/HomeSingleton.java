/*
 * Holds a single eagerly created, package-private instance with no state or behaviour.
 */
package com.calravo.home.utils;

class HomeSingleton {

    private static final HomeSingleton ourInstance = new HomeSingleton();

    static HomeSingleton getInstance() {
        return ourInstance;
    }

    private HomeSingleton() {
    }
}
