/*
 * Ties an event and its delivery context to a numeric id as an immutable value with field-wise
 * equality, hashing and a string form.
 */
package eventstore;

import transport.DeliveryContext;
import transport.EventRecord;

public final class PersistedEvent {
    public final long eventId;
    public final DeliveryContext transportContext;
    public final EventRecord event;

    public PersistedEvent(long eventId, DeliveryContext transportContext, EventRecord event) {
        this.eventId = eventId;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof PersistedEvent) {
                PersistedEvent that = (PersistedEvent) o;
                // The context and event must be non-null, since their own equals methods are
                // called here, and their hashCode methods are called in hashCode.
                return this.eventId == that.eventId && this.transportContext.equals(that.transportContext) && this.event.equals(that.event);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long l = this.eventId;
        // The folded id, the context hash and the event hash are chained with multiplier 1000003
        // and XOR, using the same three fields as equals.
        return (((((((int) (l ^ (l >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode());
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
