package com.galtefen.socket.util;

/**
 * The packet of data transfer
 */
public class Transaction {
    public String method;   //method name
    public Object object;   //data
}
