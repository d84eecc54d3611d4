/*
 * Builds the repeat label for an alarm from a seven-day selection array.
 */
package com.fenvinex.fitapp.util;

public class AlarmDateUtil {
    /**
     * Index 0 is Sunday through index 6 Saturday, and a value of 1 marks a chosen day, so seven
     * entries are expected.
     */
    public static String getShowText(Integer[] select){
        if(select==null||select.length==0)
            return "从不";
        String[] date={"周日","周一","周二","周三","周四","周五","周六"};
        StringBuilder stringBuilder=new StringBuilder();
        String showText;
        int length=0;
        for(int i=0;i<select.length;i++){
            if(select[i]==1){
                stringBuilder.append(date[i]+",");
                length++;
            }
        }

        // Named sets win over the plain list: exactly Monday to Friday, all seven days, none, or
        // only the two weekend days.
        if(select[0]==0&&select[6]==0 &&length==5)
            showText="工作日";
        else if(length==7)
            showText="一周";
        else if(length==0)
            showText="从不";
        else if(select[0]==1&&select[6]==1&&length==2)
            showText="周末";
        else {
            // Strips the trailing comma, so Monday plus Wednesday yields 周一,周三.
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
            showText=stringBuilder.toString();
        }
        return showText;
    }
}
