/*
 * Value passed between screens by EventBus. message is public and read directly. number stays 0.0
 * when the one-argument constructor is used, and this class has no getter for it.
 */
package com.renvarix.edu.mobile.bean;

/**
 * EventBus event carrying a text that subscribers compare ("取消订单，刷新列表", "updateshopping",
 * "updatebalance", ...) and, for some texts, a number (cart size, account balance).
 */
public class MessageDataEvent {
    public String message;
    private double number;

    public MessageDataEvent(String message) {
        this.message = message;
    }

    public MessageDataEvent(String message, double number) {
        this.message = message;
        this.number = number;
    }
}
