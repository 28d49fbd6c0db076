/*
 * Holds, statically, a support contact and a forum address. Each setter replaces its value for the
 * whole process.
 */
package com.ixderia.sgsdk.sguser.bean;

//初始化返回的配置数据
public class SGInitConfigurationDataBean {
    //客服联系方式
    private static String helpData_contact = "";
    //论坛地址
    private static String addData_sns_url = "";

    public static void setHelpData_contact(String contact) {
        helpData_contact = contact;
    }

    public static void setAddData_sns_url(String sns_url) {
        addData_sns_url = sns_url;
    }
}
