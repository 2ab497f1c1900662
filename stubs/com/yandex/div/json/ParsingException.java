// Stand-in for the Yandex Div SDK class (not the real SDK): only the members this app uses.
package com.yandex.div.json;

public class ParsingException extends RuntimeException {
}
