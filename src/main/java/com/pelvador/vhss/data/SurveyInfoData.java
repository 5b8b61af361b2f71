/*
 * One survey entry: id, title, answered flag and creation time.
 */
package com.pelvador.vhss.data;

/**
 * 问卷记录
 */
public class SurveyInfoData {
    public String survey_id;
    public String title;
    public int is_answered;
    public String created_at;
}
