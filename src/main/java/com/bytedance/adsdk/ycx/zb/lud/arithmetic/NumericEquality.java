/*
 * Compares two boxed numbers by value across types. The public isEqual(Number, Number) unboxes the
 * left operand to int, long, float or double according to its runtime type and calls the private
 * overload for that primitive. That overload unboxes the right operand likewise and compares with
 * ==. Because == on primitives applies binary numeric promotion, Integer 1, Long 1L, Float 1.0f
 * and Double 1.0 all compare equal to each other, unlike Number.equals. Unsupported types are
 * reported through ErrorReporter.error, after which false is returned if that call returns.
 */
package com.bytedance.adsdk.ycx.zb.lud.arithmetic;

import reporting.ErrorReporter;

import text.MessageFormatter;

/**
 * Numeric equality class.
 */
public class NumericEquality {

    /**
     * A long compared with a Float is converted to float first, so 16777217L and 16777216f compare
     * equal, because 16777217 rounds to 16777216 as a float.
     */
    private static boolean isEqual(long left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left == right.intValue();
        } else if (right instanceof Long) {
            return left == right.longValue();
        } else if (right instanceof Float) {
            return left == right.floatValue();
        } else if (right instanceof Double) {
            return left == right.doubleValue();
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", right));
        }
        return false;
    }

    private static boolean isEqual(int left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left == right.intValue();
        } else if (right instanceof Long) {
            return left == right.longValue();
        } else if (right instanceof Float) {
            return left == right.floatValue();
        } else if (right instanceof Double) {
            return left == right.doubleValue();
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", right));
        }
        return false;
    }


    /**
     * Float against Double widens the float to double, so 0.1f and 0.1 are not equal: 0.1f becomes
     * 0.100000001490116..., which differs from the double nearest 0.1.
     */
    private static boolean isEqual(float left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left == right.intValue();
        } else if (right instanceof Long) {
            return left == right.longValue();
        } else if (right instanceof Float) {
            return left == right.floatValue();
        } else if (right instanceof Double) {
            return left == right.doubleValue();
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", right));
        }
        return false;
    }

    private static boolean isEqual(double left, Number right) {
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            return left == right.intValue();
        } else if (right instanceof Long) {
            return left == right.longValue();
        } else if (right instanceof Float) {
            return left == right.floatValue();
        } else if (right instanceof Double) {
            // Follows IEEE 754 ==, so NaN never equals anything, including NaN, while 0.0 and -0.0
            // compare equal.
            return left == right.doubleValue();
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", right));
        }
        return false;
    }

    /**
     * Checks if two numbers are equal.
     *
     * @param left  The left number.
     * @param right The right number.
     * @return True if the numbers are equal, false otherwise.
     */
    public static boolean isEqual(Number left, Number right) {
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            return isEqual(left.intValue(), right);
        } else if (left instanceof Long) {
            return isEqual(left.longValue(), right);
        } else if (left instanceof Float) {
            return isEqual(left.floatValue(), right);
        } else if (left instanceof Double) {
            return isEqual(left.doubleValue(), right);
        } else {
            // A null or unsupported left operand is reported before the right operand is examined.
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", left));
        }
        return false;
    }
}
