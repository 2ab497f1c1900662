/*
 * Handles a closing parenthesis by folding the tokens pushed since the matching opener into one
 * unit. The token deque is used as a stack, since push and pollFirst both act on its front, so
 * tokens are popped back to the nearest "(" token or the nearest unclosed function token. A plain
 * group is collapsed into one token by TokenBuilder.build. A function token instead gets its
 * comma-separated arguments built one by one, is marked closed and is pushed back.
 */
package com.bytedance.adsdk.ycx.zb.sya.parser;

import com.bytedance.adsdk.expression.engine.syntax.ParseChain;
import com.bytedance.adsdk.expression.engine.token.Token;
import com.bytedance.adsdk.expression.engine.token.impl.FunctionToken;
import com.bytedance.adsdk.expression.engine.types.Symbol;
import com.bytedance.adsdk.expression.engine.types.TokenType;
import com.bytedance.adsdk.expression.engine.util.TokenBuilder;

import reporting.ErrorReporter;

import java.util.Deque;
import java.util.LinkedList;

/**
 * 功能关闭处理器类，用于处理表达式中的")"字符。
 */
public class FunctionCloseHandler extends TokenHandler {
    @Override
    public int handle(String expression, int position, Deque<Token> tokens, ParseChain next) {
        // 当前字符不是")"，则直接交给下一个处理器处理
        if (')' != charAt(position, expression)) {
            return next.handle(expression, position, tokens);
        }

        LinkedList<Token> tmp = new LinkedList<>();
        Token pop;
        // 遍历队列，将所有非"("和非未闭合的函数标记放入临时链表中
        while ((pop = tokens.pollFirst()) != null && pop.getType() != Symbol.LEFT_PAREN
                && !(pop instanceof FunctionToken && pop.getType() == TokenType.METHOD && !((FunctionToken) pop).isClosed())
        ) {
            // Adding to the front undoes the reverse order of popping, so tmp reads left to right
            // as written.
            tmp.addFirst(pop);
        }

        if (pop != null) {
            if (pop.getType() == TokenType.METHOD) {
                FunctionToken functionToken = (FunctionToken) pop;
                // 已构建完成的参数
                LinkedList<Token> tmp1 = new LinkedList<>();
                // 当前参数的标记
                LinkedList<Token> tmp2 = new LinkedList<>();
                for (Token token : tmp) {
                    if (token.getType() == Symbol.COMMA) {
                        tmp1.add(TokenBuilder.build(tmp2, expression, position));
                        tmp2.clear();
                    } else {
                        tmp2.addLast(token);
                    }
                }
                // A trailing empty group is not added, so f() gets zero parameters.
                if (!tmp2.isEmpty()) {
                    tmp1.add(TokenBuilder.build(tmp2, expression, position));
                }
                functionToken.setParameters(tmp1.toArray(new Token[tmp1.size()]));

                functionToken.setClosed(true);
                tokens.push(functionToken);
                return position + 1;
            }
            // 普通括号：将括号内的标记构建为一个整体
            tokens.push(TokenBuilder.build(tmp, expression, position));
            return position + 1;
        } else {
            // No opener was found; the tokens already polled stay out of the deque, and 0 is
            // returned in place of an advanced position.
            ErrorReporter.report(expression.substring(0, position));
            return 0;
        }
    }
}
