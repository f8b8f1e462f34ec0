/*
 * Stand-in backend paths (see StubBackend): lending a phone to another account, and transfers.
 */
package backend;

final class AccreditRoutes {

    private AccreditRoutes() {
    }

    static void register(StubBackend b) {
    }
}
