/*
 * Stand-in backend paths (see StubBackend): notices and notify-messages.
 */
package backend;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(StubBackend b) {
    }
}
