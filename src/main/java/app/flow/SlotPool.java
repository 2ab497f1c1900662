/*
 * Pool of reusable slots guarded by the pool's own lock. acquireSlot creates the array on first
 * use, doubles it when every slot is active, and scans round-robin from scanCursor for a slot
 * whose tryAcquire succeeds. releaseSlot decrements activeCount and resumes the slot's waiters
 * after leaving the lock.
 */
package app.flow;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SlotPool {
    public Slot[] slotArray;
    public int activeCount;
    public int scanCursor;

    public abstract Slot[] createSlotArray();

    public abstract Slot createSlot();

    public final Slot acquireSlot() {
        synchronized (this) {
            Slot[] slots = this.slotArray;
            if (slots == null) {
                slots = this.createSlotArray();
                this.slotArray = slots;
            } else if (this.activeCount >= slots.length) {
                // Doubling adds null entries, each filled with a new slot when the scan reaches
                // it. For example, 2 active slots in an array of 2 grow it to 4.
                Slot[] grown = Arrays.copyOf(slots, slots.length * 2);
                this.slotArray = grown;
                slots = grown;
            }
            int index = this.scanCursor;
            do {
                Slot candidate = slots[index];
                if (candidate == null) {
                    candidate = this.createSlot();
                    slots[index] = candidate;
                }
                index++;
                if (index >= slots.length) {
                    index = 0;
                }
                if (candidate.tryAcquire(this)) {
                    // The cursor moves past the acquired slot, wrapping to 0, so the next scan
                    // starts with the following entry.
                    this.scanCursor = index;
                    ++this.activeCount;
                    return candidate;
                }
            } while (true);
        }
    }

    public final void releaseSlot(Slot slot) {
        Continuation[] waiters;
        synchronized (this) {
            // Once no slot is active, scanning restarts from index 0.
            if (--this.activeCount == 0) {
                this.scanCursor = 0;
            }
            waiters = slot.takeWaiters(this);
        }
        // waiters are resumed outside the lock
        for (Continuation waiter : waiters) {
            if (waiter != null) {
                waiter.resumeWith(Unit.INSTANCE);
            }
        }
    }


}
