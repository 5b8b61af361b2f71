/*
 * Holds one boxed survey template id that starts at -1.
 */
package com.telrerel.yxg.module.bean;

/**
* 功能: 带有 survey_template_id 的实体类
*/

public class SurveyVersionBean {

    /**
     * Being an Integer, it can be set to null, and unboxing that null throws.
     */
    private Integer survey_template_id = -1;

    public Integer getSurvey_template_id() {
        return survey_template_id;
    }

    public void setSurvey_template_id(Integer survey_template_id) {
        this.survey_template_id = survey_template_id;
    }
}
