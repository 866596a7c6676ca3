/*
 * Value type for a server endpoint. equals compares the port and the host, and two null hosts
 * count as equal. hashCode mixes the same two fields, so equal addresses hash alike. toString
 * gives host:port.
 */
package com.galtefen.socket.bean;

/**
 * A server address: host and port. Two addresses are equal when both match.
 */
public class Address {
    private String ip;
    private int port;

    public Address(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Address)) {
            return false;
        }
        Address other = (Address) o;
        return port == other.port && (ip == null ? other.ip == null : ip.equals(other.ip));
    }

    @Override
    public int hashCode() {
        // Example: a null host with port 8080 hashes to 0 * 31 + 8080 = 8080.
        return (ip == null ? 0 : ip.hashCode()) * 31 + port;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
