// Stand-in for the Yandex Div SDK class (not the real SDK): only the members this app calls.
package com.yandex.div.json;

public class ParsingException extends RuntimeException {
    public ParsingException(String message) {
        super(message);
    }
}
