/*
 * Sorted map whose putString stores an empty string in place of a null value.
 */
package com.ixderia.sgsdk.sguser.view;

import java.util.TreeMap;

public class SGTreeMap extends TreeMap {

    public String putString(String key, String value){
        return value == null ? (String) put(key, ""):(String) put(key, value);
    }
}
