// Stand-in for the AppMetrica SDK class (not the real SDK): only the members this app calls.
package io.appmetrica.analytics.plugins;

public final class PluginErrorDetails {
}
