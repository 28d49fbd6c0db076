/*
 * Calls one method by reflection, reaching private methods through setAccessible. A null target
 * suits static methods.
 */
package com.ixderia.sdk.ads.util;

import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.lang.reflect.Method;

public class RefInvoke {

    /** Calls the named method on the target; a failure is logged and gives null. */
    @SuppressWarnings("rawtypes")
    public static Object invokeMethod(String className, String methodName, Object target, Class[] paramTypes, Object[] args) {
        try {
            // getDeclaredMethod finds only methods declared on that class itself, not inherited
            // ones, and paramTypes must match exactly. Null comes back both for a logged failure
            // and for a void method, so a caller can't tell the two apart.
            Method method = Class.forName(className).getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Exception e) {
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "invokeMethod " + methodName + " failed: " + e);
            return null;
        }
    }
}
