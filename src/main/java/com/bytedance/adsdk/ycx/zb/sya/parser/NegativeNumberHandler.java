/*
 * Reads a numeric literal, optionally with a leading minus, and pushes it as a NumberToken.
 * isNegativeStart decides whether the current position begins a number: a digit always does, while
 * "-" counts only at the start of the token stream or right after an operator token. A minus that
 * follows a non-operator token therefore goes to the next handler instead.
 */
package com.bytedance.adsdk.ycx.zb.sya.parser;

import com.bytedance.adsdk.expression.engine.syntax.ParseChain;
import com.bytedance.adsdk.expression.engine.token.Token;
import com.bytedance.adsdk.expression.engine.token.impl.NumberToken;
import com.bytedance.adsdk.expression.engine.types.Operator;
import com.bytedance.adsdk.expression.engine.util.CharUtil;

import reporting.ErrorReporter;

import java.util.Deque;

/**
 * 数字处理器类，用于处理表达式中的数字，包括以"-"开头的负数。
 */
public class NegativeNumberHandler extends TokenHandler {

    @Override
    public int handle(String expression, int position, Deque<Token> tokens, ParseChain next) {
        // 不是数字开头，则交给下一个处理器处理
        if (!isNegativeStart(expression, position, tokens)) {
            return next.handle(expression, position, tokens);
        } else {
            int tempIndex = position;
            // 跳过开头的"-"号
            if (charAt(tempIndex, expression) == '-') {
                tempIndex += 1;
            }
            boolean hasPoint = false;
            char charTemp;
            // Accepts digits and at most one decimal point; scanning "-3.5+1" from 0 skips "-",
            // consumes "3.5" and stops at "+" with tempIndex 4, so "-3.5" is pushed.
            while (CharUtil.isDigit(charTemp = charAt(tempIndex, expression)) || (!hasPoint && charTemp == '.')) {
                tempIndex += 1;
                if (charTemp == '.') {
                    hasPoint = true;
                }
            }
            // Stopping on a "." means a second decimal point, as in "1.2.3", which is reported
            // instead of tokenized.
            if (charTemp != '.') {
                String substring = expression.substring(position, tempIndex);
                tokens.push(new NumberToken(substring));
                return tempIndex;
            } else {
                ErrorReporter.report("Illegal negative number format, problem interval:" + expression.substring(position, tempIndex));
                return 0;
            }
        }
    }


    private boolean isNegativeStart(String expression, int position, Deque<Token> tokens) {
        if ('-' == charAt(position, expression)) {
            // 前一个标记是运算符（或不存在），才认定为负数表达式
            if (tokens.peek() != null && !Operator.isOperator(tokens.peek().getType())) {
                return false;
            }
            // 这里只是简单地检查是否有一个数字在'-'之后。
            if (CharUtil.isDigit(charAt(position + 1, expression))) {
                return true;
            } else {
                // A "-" at the start or after an operator but not followed by a digit is reported
                // here, and false still passes it on to the next handler.
                ErrorReporter.report("Unrecognized - symbol, not a negative number or operator, problem range:" + expression.substring(0, position));
                return false;
            }
        } else {
            return CharUtil.isDigit(charAt(position, expression));
        }
    }
}
