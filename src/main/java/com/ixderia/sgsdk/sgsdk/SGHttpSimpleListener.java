/*
 * A single callback with a status code and a message. SGLoginUtils sends -1 when it rejects a
 * password.
 */
package com.ixderia.sgsdk.sgsdk;

public interface SGHttpSimpleListener {
    void onRequestCallback(int status, String msg);
}
