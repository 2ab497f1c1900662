/*
 * Builds an Outcome from a method name, an int type and an EnumMap of parameters.
 */
package app.error;

import java.util.EnumMap;

import encoding.Outcome;

public interface Factory {
    Outcome create(String method, int type, EnumMap params);
}
