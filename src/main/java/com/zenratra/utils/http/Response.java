package com.zenratra.utils.http;

import java.util.List;
import java.util.Map;

/**
 * An HTTP answer. responseHeader is keyed case-insensitively ("Date" finds "date"). When no answer
 * came at all, responseCode and errorCode are -1 and responseContent is empty.
 */
public class Response {
    public int responseCode;
    public byte[] responseContent = new byte[0];
    public Map<String, List<String>> responseHeader;
    /** The HTTP code of a failed answer, -1 when there was no answer; 0 on success. */
    public int errorCode;
}
