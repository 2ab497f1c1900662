package io.bidmachine.rendering.internal.event;

import app.storage.DbOpenHelper;
import io.bidmachine.util.n_2;

import org.json.JSONArray;

/**
 * The V3 event store left from older versions: the user and event tables of easpro_data. c is
 * the lock, d the DbOpenHelper (schema 2); e is the one store, made by GameApplication only while
 * that file exists. Built with an owner, a record and kind 12 (PurchaseManager) or 13
 * (PurchaseSyncService), it is instead the answer handler of a purchase submit.
 */
public final class a_2 implements network.ResponseCallback, measurement.EventInterceptor {
    public Object c;
    public DbOpenHelper d;
    public static a_2 e;
    public int kind;
    public Object owner;
    public purchase.sync.PurchaseRecord record;

    public a_2() {
    }

    public a_2(Object owner, purchase.sync.PurchaseRecord record, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.record = record;
    }

    /**
     * The same number form as n_2.n.
     */
    public static String t(String number) {
        return n_2.n(number);
    }

    /**
     * Takes out the oldest rows of a table ("user" or "event"), at most limit of them (all when
     * limit is 0 or less), and returns their JSON.
     */
    public JSONArray r(int limit, String type) {
        synchronized (this.c) {
            return n_2.takeRows(this.d.getWritableDatabase(), "user".equals(type) ? "user" : "event", limit);
        }
    }

    // The rendering event handler role (c its name, d its holder), used by the SDK branch of
    // crashlytics.internal.common.u: an action of the given type that ran, or could not run for
    // want of a value (d). Nothing more is done with them here.
    public static void d(io.bidmachine.rendering.model.a0_2 event, int type, String missing) {
    }

    public void j(io.bidmachine.rendering.model.a0_2 event, int type, String format, Object... args) {
    }

    public void k(io.bidmachine.rendering.model.a0_2 event, int type, Object value) {
    }

    public void h(io.bidmachine.rendering.model.a0_2 event, int type, Object value) {
    }

    public void n(io.bidmachine.rendering.model.a0_2 event, int type) {
    }

    public void c(io.bidmachine.rendering.model.a0_2 event, int type) {
    }

    public void l(io.bidmachine.rendering.model.a0_2 event, int type, String target, Object... args) {
    }

    public void q(io.bidmachine.rendering.model.a0_2 event, int type, String target, Object... args) {
    }

    public void o(io.bidmachine.rendering.model.a0_2 event, int type, String target, Object... args) {
    }

    public void g(io.bidmachine.rendering.model.a0_2 event, int type, String target, Object... args) {
    }

    public void m(io.bidmachine.rendering.model.a0_2 event, int type, String target, Object... args) {
    }

    public void e(io.bidmachine.rendering.model.a0_2 event, int type, String target, Object value) {
    }

    public void i(io.bidmachine.rendering.model.a0_2 event, int type, String target, Object value) {
    }

    public void f(io.bidmachine.rendering.model.a0_2 event, int type, String target, Object value, Object... args) {
    }

    @Override
    public void onSuccess(com.facebook.appevents.f body) {
        switch (this.kind) {
            case 12:
            case 13:
                purchase.sync.PurchaseResponse.onAnswer(this.owner, this.record, body);
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(java.io.IOException error) {
        switch (this.kind) {
            case 12:
            case 13:
                purchase.sync.PurchaseResponse.onError(this.owner, this.record, null);
                return;
            default:
                return;
        }
    }
}
