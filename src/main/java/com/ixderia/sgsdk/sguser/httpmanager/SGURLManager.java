/*
 * Chooses between the staging and production URL tables and resolves keys against the chosen one.
 * Production is the default until initURLMgr says otherwise.
 */
package com.ixderia.sgsdk.sguser.httpmanager;

public class SGURLManager {

    private static final int STG = 0;
    private static final int PRD = 1;
    private static int mEnvironment = PRD;

    /**
     * Matching ignores case; null or any other string leaves the current environment unchanged.
     */
    public static void initURLMgr(String environment){
        if("stg".equalsIgnoreCase(environment)){
            mEnvironment = STG;
        }else if("prd".equalsIgnoreCase(environment)){
            mEnvironment = PRD;
        }
    }

    private String filterUrl(String key){
        String url = "";
        switch(mEnvironment) {
            case STG:
                url = SGTestURLManager.getURL(key);
                break;
            case PRD:
                url = SGPRDURLManager.getURL(key);
                break;
        }
        return url;
    }

    private SGURLManager(){}
    private static SGURLManager sgurlManager = new SGURLManager();
    public static String getURL(String key){
        return sgurlManager.filterUrl(key);
    }
}
