package com.nd.smartcan.accountclient.core;

/** Stand-in (account SDK): an account call that failed. */
public class AccountException extends Exception {
    public AccountException(String message) {
        super(message);
    }
}
