/*
 * Generic reply envelope: an integer status code and a typed payload.
 */
package com.calveno.roboapp.http;

public class BaseCallModel<T> {
    public int code;
    public T data;
}
