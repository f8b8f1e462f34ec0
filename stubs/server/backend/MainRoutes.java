/*
 * Stand-in backend paths (see StubBackend): the main screen: pay channels, security password, tenant config, update check, settings values.
 */
package backend;

final class MainRoutes {

    private MainRoutes() {
    }

    static void register(StubBackend b) {
    }
}
