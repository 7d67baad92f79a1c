package com.pridevex.test;

import com.pridevex.test.excelUtil.DateUtil;

import java.text.SimpleDateFormat;

public class TestHello {
    public static void main(String[] args) {
        String dataValue = "2021-01-14T00:50:14.000+0000";
        // The pattern reads the "+0000" offset, and the time is printed in the local zone.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");//这里根据你指定的实现方式定义规则
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//这里根据你要返回格式自定义规则
        String data= DateUtil.format(dataValue,sdf1,sdf2);
        System.out.println(data);
    }
}
