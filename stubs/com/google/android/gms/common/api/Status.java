// Stand-in for the Play Services status of a call.
package com.google.android.gms.common.api;

public class Status {

    public static final Status SUCCESS = new Status(null);

    private final String message;

    /** A null message means success. */
    public Status(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return message == null;
    }

    public String getStatusMessage() {
        return message;
    }
}
