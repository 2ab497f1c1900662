// Stand-in for the Yandex Div SDK interface (not the real SDK): only the members this app uses.
package com.yandex.div.json.expressions;

public interface ExpressionResolver {
}
