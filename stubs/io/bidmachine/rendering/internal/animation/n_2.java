// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.animation;

public class n_2 {
    public static final int[] b = new int[0];
    public static final int[] $SwitchMap$io$bidmachine$rendering$model$e_2 = new int[io.bidmachine.rendering.model.e_2.values().length];
    public static final int[] $SwitchMap$io$bidmachine$rendering$model$f = new int[io.bidmachine.rendering.model.f.values().length];
}
