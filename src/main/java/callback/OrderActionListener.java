/*
 * Implemented by the screen that owns the order list; a row only passes ids and gets nothing back.
 */
package callback;

/**
 * What an order row's buttons ask for. Ids are the order's id (for cancelRefund the refund's id).
 */
public interface OrderActionListener {

    void cancelOrder(String orderId);

    /** Buys the same products again as a new order. */
    void buyAgain(String orderId);

    void deleteOrder(String orderId);

    void cancelRefund(String refundOrderId);
}
