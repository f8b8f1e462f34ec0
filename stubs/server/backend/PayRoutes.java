/*
 * Stand-in backend paths (see StubBackend): specs, meal plans, discounts, orders and payment.
 */
package backend;

final class PayRoutes {

    private PayRoutes() {
    }

    static void register(StubBackend b) {
    }
}
