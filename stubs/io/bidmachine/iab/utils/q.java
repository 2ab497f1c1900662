// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.utils;

public class q {
    public String s;
    public Integer c;
    public Integer w;
    public Integer j;
    public Integer f;
    public Integer g;
    public Float i;
    public Boolean d;
    public Integer b;
    public Float t;
    public String h;
    public Boolean e;

    public void y(String margin) {
    }

    public void A(String padding) {
    }

    public void B(String width) {
    }

    public void w(String height) {
    }
}
