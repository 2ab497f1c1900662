/*
 * Value object for a session id. Equality and hash code come from sessionId alone, so two
 * instances with equal ids act as the same map key.
 */
package app.session;

import com.applovin.impl.w8_2;

public final class SessionDetails {
    public final String sessionId;

    /**
     * sessionId must not be null, because equals and hashCode call methods on it.
     */
    public SessionDetails(String str) {
        this.sessionId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SessionDetails) {
            SessionDetails sessionDetails = (SessionDetails) obj;
            if (this.sessionId.equals(sessionDetails.sessionId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return w8_2.q(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}
