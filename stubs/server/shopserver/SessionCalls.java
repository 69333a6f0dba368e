// Part of the stand-in shop server (see ShopServer): the session's calls.
package shopserver;

/**
 * Login, user info and logout.
 */
class SessionCalls {

    static void register(ShopServer server) {
    }
}
