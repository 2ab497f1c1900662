/*
 * Provides a static handle hook taking an expression resolver and a ParsingException.
 */
package parsing;

import com.yandex.div.json.ParsingException;
import com.yandex.div.json.expressions.ExpressionResolver;

public abstract class ParsingErrorHandler {

  public static void handle(ExpressionResolver resolver, ParsingException e) {
  }

}
