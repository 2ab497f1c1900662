/*
 * An empty interface: implementing it requires no methods and adds no behavior.
 */
package com.ralvalor.unity.game.androidsupport;

public interface MarkerInterface {
}
