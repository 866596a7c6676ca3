/*
 * Pairs an Address with a reconnect count that starts at zero and grows only through addTimes.
 */
package com.galtefen.socket.bean;

public class Reconnect {
    private Address address;
    private int reconnects;

    public Reconnect(Address address) {
        this.address = address;
        reconnects = 0;
    }

    public Address getAddress() {
        return address;
    }

    public void addTimes(int times) {
        reconnects += times;
    }

    public int getReconnects() {
        return reconnects;
    }
}
