/*
 * Turns operator characters into OperatorTokens, trying a two-character operator before a
 * one-character one so the longer match wins. A position whose character is not a symbol character
 * is passed to the next handler. A symbol character that forms no operator either way raises
 * IllegalArgumentException instead of being reported.
 */
package com.bytedance.adsdk.ycx.zb.sya.parser;

import com.bytedance.adsdk.expression.engine.syntax.ParseChain;
import com.bytedance.adsdk.expression.engine.token.Token;
import com.bytedance.adsdk.expression.engine.token.impl.OperatorToken;
import com.bytedance.adsdk.expression.engine.types.Operator;
import com.bytedance.adsdk.expression.engine.util.CharUtil;

import java.util.Deque;

/**
 * 符号处理类，用于处理表达式中的符号项。
 * 该类继承自TokenHandler。
 */
public class SymbolHandler extends TokenHandler {

    @Override
    public int handle(String expression, int position, Deque<Token> tokens, ParseChain next) {
        // 如果当前字符不是符号字符，则调用下一个处理器的handle方法进行处理
        if (!CharUtil.isSymbolChar(charAt(position, expression))) {
            return next.handle(expression, position, tokens);
        }
        // 获取当前字符和下一个字符的组合，并将其转换为字符数组
        char[] oneTwoChar = {charAt(position, expression), charAt(position + 1, expression)};
        String s = new String(oneTwoChar);
        // 如果下一个字符和当前字符的组合能够形成有效的操作符，则将该操作符和下一个字符一起处理
        if (Operator.fromString(s) != null) {
            com.bytedance.adsdk.expression.engine.types.Operator fromString = Operator.fromString(s);
            tokens.push(new OperatorToken(fromString));
            return position + 2;
        }
        // 获取当前字符对应的字符串
        s = String.valueOf(charAt(position, expression));
        // 如果当前字符能够形成有效的操作符，则将该操作符处理
        if (Operator.fromString(s) != null) {
            com.bytedance.adsdk.expression.engine.types.Operator fromString = Operator.fromString(s);
            tokens.push(new OperatorToken(fromString));
            return position + 1;
        }
        // 如果当前字符无法处理，抛出异常
        throw new IllegalArgumentException("Unrecognized:" + s + "examine:" + expression.substring(0, position));
    }

}
