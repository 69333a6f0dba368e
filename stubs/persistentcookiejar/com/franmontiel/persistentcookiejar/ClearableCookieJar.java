// Stand-in for PersistentCookieJar (com.franmontiel:PersistentCookieJar), not the library: the
// library is not served on Maven Central. Written from the project's calls and the library's
// documentation.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * A CookieJar whose cookies can be dropped.
 */
public interface ClearableCookieJar extends CookieJar {

    /**
     * Removes every cookie, in memory and persisted.
     */
    void clear();
}
