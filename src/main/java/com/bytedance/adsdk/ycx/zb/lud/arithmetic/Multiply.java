/*
 * Multiplies two boxed numbers with a two-step type dispatch. The public multiply(Number, Number)
 * unboxes the first operand to int, long, float or double by its runtime type and hands it to the
 * matching private overload. That overload unboxes the second operand likewise and applies * with
 * Java's binary numeric promotion. The boxed result takes the wider type of the two, with Short
 * and Byte handled as int on both sides. Unsupported types go to ErrorReporter.error, and null is
 * returned if that call returns.
 */
package com.bytedance.adsdk.ycx.zb.lud.arithmetic;

import reporting.ErrorReporter;

import text.MessageFormatter;

/**
 * 乘法的实现类
 */
public class Multiply {
    /**
     * Two int-sized operands multiply in int arithmetic and wrap on overflow: 65536 times 65536
     * gives Integer 0, since 2^32 does not fit in 32 bits.
     */
    private static Object multiply(int num1, Number num2) {
        if (num2 instanceof Integer || num2 instanceof Short || num2 instanceof Byte) {
            return num1 * num2.intValue();
        } else if (num2 instanceof Long) {
            // An int times a Long is computed in long, so the same 65536 times 65536L gives Long
            // 4294967296.
            return num1 * num2.longValue();
        } else if (num2 instanceof Float) {
            return num1 * num2.floatValue();
        } else if (num2 instanceof Double) {
            return num1 * num2.doubleValue();
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", num2));
        }
        return null;
    }

    private static Object multiply(long num1, Number num2) {
        if (num2 instanceof Integer || num2 instanceof Short || num2 instanceof Byte) {
            return num1 * num2.intValue();
        } else if (num2 instanceof Long) {
            return num1 * num2.longValue();
        } else if (num2 instanceof Float) {
            return num1 * num2.floatValue();
        } else if (num2 instanceof Double) {
            return num1 * num2.doubleValue();
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", num2));
        }
        return null;
    }

    /**
     * With a float left operand, integral right operands are converted to float before
     * multiplying, and only a Double right operand widens the result to double.
     */
    private static Object multiply(float num1, Number num2) {
        if (num2 instanceof Integer || num2 instanceof Short || num2 instanceof Byte) {
            return num1 * num2.intValue();
        } else if (num2 instanceof Long) {
            return num1 * num2.longValue();
        } else if (num2 instanceof Float) {
            return num1 * num2.floatValue();
        } else if (num2 instanceof Double) {
            return num1 * num2.doubleValue();
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", num2));
        }
        return null;
    }

    private static Object multiply(double num1, Number num2) {
        if (num2 instanceof Integer || num2 instanceof Short || num2 instanceof Byte) {
            return num1 * num2.intValue();
        } else if (num2 instanceof Long) {
            return num1 * num2.longValue();
        } else if (num2 instanceof Float) {
            return num1 * num2.floatValue();
        } else if (num2 instanceof Double) {
            return num1 * num2.doubleValue();
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", num2));
        }
        return null;
    }

    /**
     * 执行数字乘法操作
     *
     * @param num1 被乘数
     * @param num2 乘数
     */
    public static Object multiply(Number num1, Number num2) {
        if (num1 instanceof Integer || num1 instanceof Short || num1 instanceof Byte) {
            return multiply(num1.intValue(), num2);
        } else if (num1 instanceof Long) {
            return multiply(num1.longValue(), num2);
        } else if (num1 instanceof Float) {
            return multiply(num1.floatValue(), num2);
        } else if (num1 instanceof Double) {
            return multiply(num1.doubleValue(), num2);
        } else {
            ErrorReporter.error(MessageFormatter.format("This type of addition operation is not supported", num1));
        }
        return null;
    }
}
