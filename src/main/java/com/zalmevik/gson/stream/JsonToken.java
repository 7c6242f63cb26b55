/*
 * Lists the token kinds a streaming JSON parser distinguishes, ending with END_DOCUMENT.
 */
package com.zalmevik.gson.stream;

public enum JsonToken {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
