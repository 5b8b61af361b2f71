/*
 * Survey content as nested beans: a list of questions, each with its options as title/value pairs.
 * The one writable field is a question's value, which setValue replaces.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class SurveyContentBean implements Serializable {

    /**
     * Null until populated.
     */
    private List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean implements Serializable {

        private String id;
        private List<OptionsBean> options;
        /**
         * Plain int; reads 0 when not populated.
         */
        private int survey_template_id;
        private String title;
        private String value;

        public String getId() {
            return id;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public int getSurvey_template_id() {
            return survey_template_id;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        /**
         * The only setter in this tree; it overwrites the question's value in place, so every
         * holder of this bean sees the change.
         */
        public void setValue(String value) {
            this.value = value;
        }

        public static class OptionsBean implements Serializable {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
