/*
 * Runs the app under Robolectric and plays a script of calls against it, printing what happens.
 * StandInServer is started first, and the manifest's application is created. A UnityActivity is
 * then resumed, and each script line is tokenized, resolved to a public method by name and
 * argument count, converted and invoked. After every call the looper and background work get time
 * to settle, and every activity intent started in the meantime is printed. Output goes to standard
 * out with a "[launcher]" prefix, and Android log output goes there too.
 */
package com.ralvalor.unity.game.androidsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * The start: does the hosts' part under Robolectric. The stand-in server starts first; Robolectric
 * creates GameApplication as the manifest names it; then UnityActivity is created and resumed, the
 * calls of the file named by -Dcalls are made as the game's scripts make them, one a line
 * ("Class method arg..."; strings in double quotes; the word callback stands for an interface
 * argument that prints each call it gets), and the activity is paused and destroyed.
 * Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @BeforeClass
    public static void startHosts() throws IOException {
        // Sends Android log calls to standard out, so the app's logs interleave with the
        // launcher's own lines.
        ShadowLog.stream = System.out;
        StandInServer.shared();
    }

    @Test
    public void run() throws Exception {
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class);
        controller.create().start().resume();
        settle();
        // With no -Dcalls property the run only starts and stops the activity.
        String file = System.getProperty("calls", "");
        if (!file.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get(file))) {
                // Blank lines and lines starting with # are skipped, which lets the script hold
                // comments.
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                call(line.trim());
                settle();
                // Intents are printed after settling, so ones started by posted or background work
                // are included too.
                printStartedIntents();
            }
        }
        controller.pause().stop().destroy();
        settle();
        System.out.println("[launcher] done");
    }

    /** Lets the main looper and the app's background work run for a while. */
    private static void settle() throws InterruptedException {
        // The settle time is read from -Dsettle in milliseconds, 1500 by default. The loop runs at
        // least once. Each pass moves the main-looper clock 100 ms and sleeps 50 ms of real time
        // so background threads can progress. At the default that is roughly 30 passes, about 3 s
        // of looper time.
        long until = System.currentTimeMillis() + Long.getLong("settle", 1500L);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < until);
    }

    private static void printStartedIntents() {
        Intent intent;
        // Reads through the application's shadow and drains the queue, so each intent is printed
        // once.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("[launcher] intent started: " + intent + " extras=" + intent.getExtras());
        }
    }

    private static void call(String line) throws Exception {
        List<String> tokens = tokenize(line);
        // The first token names the class, the second the method, and the rest are arguments.
        // Fewer than two tokens ends in an IndexOutOfBoundsException.
        Class<?> type = Class.forName(qualify(tokens.get(0)));
        String name = tokens.get(1);
        List<String> args = tokens.subList(2, tokens.size());
        // getMethods lists public methods, inherited ones included, in no set order. The first one
        // whose name, parameter count and converted arguments all fit is invoked. Overloads that
        // accept the same tokens may be picked either way.
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.size()) {
                continue;
            }
            Object[] values = convert(method.getParameterTypes(), args);
            if (values == null) {
                continue;
            }
            // Static methods get a null target. Instance methods go to the class's singleton.
            Object target = Modifier.isStatic(method.getModifiers()) ? null : instanceOf(type);
            System.out.println("[launcher] call " + line);
            Object result = method.invoke(target, values);
            System.out.println("[launcher] result " + (method.getReturnType() == void.class ? "(void)" : String.valueOf(result)));
            return;
        }
        // Reached when no method matched, whether by name, argument count or conversion. The line
        // is reported rather than thrown.
        System.out.println("[launcher] no method for: " + line);
    }

    private static String qualify(String className) {
        // A name without a dot is taken from Launcher's own package, so "AndroidWithUnity"
        // resolves to com.ralvalor.unity.game.androidsupport.AndroidWithUnity.
        return className.contains(".") ? className : Launcher.class.getPackageName() + "." + className;
    }

    /** The bridge's instance: getInstance(), or the Kotlin object's INSTANCE. */
    private static Object instanceOf(Class<?> type) throws Exception {
        try {
            return type.getMethod("getInstance").invoke(null);
        } catch (NoSuchMethodException e) {
            // Used when there is no public static getInstance. If the INSTANCE field is also
            // missing, NoSuchFieldException propagates out of the run.
            Field instance = type.getField("INSTANCE");
            return instance.get(null);
        }
    }

    /** Quoted tokens are strings; others are numbers, booleans or null. Null if the types don't fit. */
    private static Object[] convert(Class<?>[] types, List<String> args) {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            String arg = args.get(i);
            Class<?> t = types[i];
            // Tokens that were quoted still carry the leading quote from tokenize, which separates
            // "42" as a string from 42 as a number.
            boolean quoted = arg.startsWith("\"");
            try {
                if (quoted) {
                    if (t != String.class && t != Object.class && t != CharSequence.class) {
                        return null;
                    }
                    // Drops the marker quote; the closing quote was never kept.
                    values[i] = arg.substring(1);
                } else if (arg.equals("callback") && t.isInterface()) {
                    values[i] = callback(t);
                } else if (arg.equals("null")) {
                    if (t.isPrimitive()) {
                        // A primitive cannot take null, so this overload is rejected.
                        return null;
                    }
                    values[i] = null;
                } else if (t == int.class || t == Integer.class) {
                    values[i] = Integer.parseInt(arg);
                } else if (t == long.class || t == Long.class) {
                    values[i] = Long.parseLong(arg);
                } else if (t == float.class || t == Float.class) {
                    // A float needs a dot. The token 3 then matches an int overload but not a
                    // float one, while 3.0 matches the float. A double parameter takes either
                    // form.
                    if (!arg.contains(".")) {
                        return null;
                    }
                    values[i] = Float.parseFloat(arg);
                } else if (t == double.class || t == Double.class) {
                    values[i] = Double.parseDouble(arg);
                } else if (t == boolean.class || t == Boolean.class) {
                    // Only the exact words are accepted, since parseBoolean would turn any other
                    // text into false.
                    if (!arg.equals("true") && !arg.equals("false")) {
                        return null;
                    }
                    values[i] = Boolean.parseBoolean(arg);
                } else {
                    return null;
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return values;
    }

    /** The game's side of a callback parameter (the word callback): prints each call it gets. */
    private static Object callback(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object's own methods are answered without printing: equals by identity, hashCode by
            // identity hash, and toString by the interface name.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            // A method with no parameters has a null args array, printed as "()".
            System.out.println("[launcher] callback " + type.getSimpleName() + "." + method.getName()
                    + (args == null ? "()" : Arrays.toString(args)));
            return null;
        });
    }

    /** Splits on spaces; "..." is one token (kept with a leading quote), with \" and \\ escapes. */
    private static List<String> tokenize(String line) throws IOException {
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            // Runs of spaces are skipped, so several spaces between tokens count as one.
            if (c == ' ') {
                i++;
            } else if (c == '"') {
                StringBuilder token = new StringBuilder("\"");
                i++;
                while (i < line.length() && line.charAt(i) != '"') {
                    // A backslash is dropped and the next character is taken literally. For
                    // example, "a\"b" gives the token "a"b, which still carries the leading marker
                    // quote.
                    if (line.charAt(i) == '\\' && i + 1 < line.length()) {
                        i++;
                    }
                    token.append(line.charAt(i++));
                }
                // The line ended before a closing quote.
                if (i >= line.length()) {
                    throw new IOException("unclosed quote: " + line);
                }
                i++;
                tokens.add(token.toString());
            } else {
                // An unquoted token runs to the next space, and quotes inside it are ordinary
                // characters. For example, AndroidWithUnity showRate 1 gives three tokens.
                int end = line.indexOf(' ', i);
                end = end < 0 ? line.length() : end;
                tokens.add(line.substring(i, end));
                i = end;
            }
        }
        return tokens;
    }
}
