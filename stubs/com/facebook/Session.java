// Stand-in for the Facebook SDK session (not served): no sign-in, the session stays closed.
package com.facebook;

public class Session {

    public interface StatusCallback {
        void call(Session session, Exception exception);
    }
}
