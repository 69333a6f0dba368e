// Stand-in for PersistentCookieJar (com.franmontiel:PersistentCookieJar), not the library: the
// library is not served on Maven Central. Written from the project's calls and the library's
// documentation.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * The cookie jar type the app holds; the app never drops its cookies, so no clearing is here.
 */
public interface ClearableCookieJar extends CookieJar {
}
