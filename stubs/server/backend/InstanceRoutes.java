/*
 * Stand-in backend paths (see StubBackend): the user's phones and the operations on them.
 */
package backend;

final class InstanceRoutes {

    private InstanceRoutes() {
    }

    static void register(StubBackend b) {
    }
}
