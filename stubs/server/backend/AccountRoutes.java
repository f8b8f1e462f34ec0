/*
 * Stand-in backend paths (see StubBackend): the account: profile, mobile, passwords, security password.
 */
package backend;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubBackend b) {
    }
}
