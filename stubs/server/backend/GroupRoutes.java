/*
 * Stand-in backend paths (see StubBackend): groups of phones.
 */
package backend;

final class GroupRoutes {

    private GroupRoutes() {
    }

    static void register(StubBackend b) {
    }
}
