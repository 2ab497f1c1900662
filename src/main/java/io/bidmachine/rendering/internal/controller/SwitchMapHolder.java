/*
 * The table is sized from ElementType.values(). The first three ordinals map to 1, 2 and 3 in
 * turn, and slots for any further ordinals stay 0.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.model.ElementType;

// Maps ElementType ordinals to switch case indices.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$io$bidmachine$rendering$model$ElementType = new int[ElementType.values().length];

    static {
        try {
            $SwitchMap$io$bidmachine$rendering$model$ElementType[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$bidmachine$rendering$model$ElementType[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$bidmachine$rendering$model$ElementType[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
