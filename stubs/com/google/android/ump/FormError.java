// Stand-in for the Google User Messaging Platform SDK, which can't be had here. Only the members this app calls.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError(" + errorCode + ": " + message + ")";
    }
}
