// Stand-in for a Facebook SDK crash-log internal (not the real SDK): only the members the app's code uses.
package crashlog;

public enum LogType {
    Unknown, Analysis, AnrReport, CrashReport, CrashShield, ThreadCheck
}
