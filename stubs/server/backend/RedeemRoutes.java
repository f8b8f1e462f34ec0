/*
 * Stand-in backend paths (see StubBackend): redemption codes.
 */
package backend;

final class RedeemRoutes {

    private RedeemRoutes() {
    }

    static void register(StubBackend b) {
    }
}
