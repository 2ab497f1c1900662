/*
 * As a store operation, reads the last metrics upload time from the first row of the state table
 * and pairs it with the held timestamp in a MetricsUploadState; as a supplier, returns w8_2.m
 * applied to that timestamp and two text pieces.
 */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.impl.w8_2;

import io.bidmachine.utils.lazy.b_2;

import metrics.MetricsUploadState;

public final class UploadStateSupplier implements StoreOperation, b_2 {
    public final long timestampMs;

    public UploadStateSupplier(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    @Override
    public Object apply(Object obj) {
        final long timestampMs = this.timestampMs;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) obj;
        final Cursor query = sqLiteDatabase.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
        try {
            // The result of moveToNext is not checked, so the table must already hold a row for
            // getLong to read.
            query.moveToNext();
            return new MetricsUploadState(query.getLong(0), timestampMs);
        } finally {
            // Closing in finally releases the cursor even when getLong throws.
            query.close();
        }
    }

    @Override
    public Object get() {
        return w8_2.m(timestampMs, "reschedule init request (", ")");
    }
}
