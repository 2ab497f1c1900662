/*
 * Divides two boxed numbers by dispatching twice on their runtime types. The public divide(Number,
 * Number) unboxes the left operand to int, long, float or double and passes it to the matching
 * private overload. That overload unboxes the right operand the same way and applies Java's / with
 * normal binary numeric promotion. The result is autoboxed to the wider of the two types, so two
 * integral operands give truncating integer division, while any float or double operand gives
 * floating-point division.
 */
package com.bytedance.adsdk.ycx.zb.lud.arithmetic;

import reporting.ErrorReporter;

import text.MessageFormatter;

/**
 * Divide class.
 */
public class Divide {
    /**
     * Left is int, so the quotient is int for an int-sized right operand and widens to long, float
     * or double otherwise; for example 7 and Integer 2 give Integer 3, while 7 and Double 2.0 give
     * Double 3.5.
     */
    private static Object divide(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            // Integer division by zero throws ArithmeticException here, whereas the float and
            // double branches yield Infinity or NaN instead.
            return left / right.intValue();
        } else if (right instanceof Long) {
            return left / right.longValue();
        } else if (right instanceof Float) {
            return left / right.floatValue();
        } else if (right instanceof Double) {
            return left / right.doubleValue();
        } else {
            // Any other Number subclass, such as BigDecimal, and a null operand (instanceof is
            // false for null) land here; if the reporter returns, the method yields null.
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", right));
        }
        return null;
    }

    /**
     * Same dispatch with a long left operand; each branch yields a long unless the right side is
     * float or double.
     */
    private static Object divide(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left / right.intValue();
        } else if (right instanceof Long) {
            return left / right.longValue();
        } else if (right instanceof Float) {
            return left / right.floatValue();
        } else if (right instanceof Double) {
            return left / right.doubleValue();
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", right));
        }
        return null;
    }

    private static Object divide(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left / right.intValue();
        } else if (right instanceof Long) {
            return left / right.longValue();
        } else if (right instanceof Float) {
            return left / right.floatValue();
        } else if (right instanceof Double) {
            return left / right.doubleValue();
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", right));
        }
        return null;
    }

    private static Object divide(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left / right.intValue();
        } else if (right instanceof Long) {
            return left / right.longValue();
        } else if (right instanceof Float) {
            return left / right.floatValue();
        } else if (right instanceof Double) {
            return left / right.doubleValue();
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", right));
        }
        return null;
    }

    /**
     * Divide a Number by another Number.
     *
     * @param left  The left operand.
     * @param right The right operand.
     * @return The result of the division.
     */
    public static Object divide(Number left, Number right) {
        // Short and Byte share the int path, so Short 7 divided by Byte 2 returns Integer 3, not a
        // Short.
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return divide(left.intValue(), right);
        } else if (left instanceof Long) {
            return divide(left.longValue(), right);
        } else if (left instanceof Float) {
            return divide(left.floatValue(), right);
        } else if (left instanceof Double) {
            return divide(left.doubleValue(), right);
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", left));
        }
        return null;
    }
}
