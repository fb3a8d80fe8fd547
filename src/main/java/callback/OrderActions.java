/*
 * A screen implements buyOrder and loadOrders. A row's buy-again press reaches buyOrder through
 * the default buyAgain.
 */
package callback;

/**
 * The order actions a list screen carries out. "Buy again" on a row is buyOrder here.
 */
public interface OrderActions extends OrderActionListener {

    void buyOrder(String orderId);

    void loadOrders();

    @Override
    default void buyAgain(String orderId) {
        buyOrder(orderId);
    }
}
