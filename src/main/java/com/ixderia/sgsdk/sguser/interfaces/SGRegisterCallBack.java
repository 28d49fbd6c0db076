/*
 * Declares no methods, so implementing it puts no obligation on a class.
 */
package com.ixderia.sgsdk.sguser.interfaces;

public interface SGRegisterCallBack {
}
