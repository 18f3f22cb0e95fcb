/*
 * Receives a payment's final outcome: success, or failure with a reason.
 */
package com.valrono.mastermarket.pay;

public interface IPayType {
    void paySuccess();

    void payfail(String reason);
}
