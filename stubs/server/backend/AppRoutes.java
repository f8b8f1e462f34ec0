/*
 * Stand-in backend paths (see StubBackend): apps and the cloud drive.
 */
package backend;

final class AppRoutes {

    private AppRoutes() {
    }

    static void register(StubBackend b) {
    }
}
