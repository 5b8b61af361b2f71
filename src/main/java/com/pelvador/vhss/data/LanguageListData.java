/*
 * Languages of a webinar, each a language type and a subject.
 */
package com.pelvador.vhss.data;

import java.util.List;

/**
 * 活动语言列表
 */
public class LanguageListData {
    public List<Language> list;

    public static class Language {
        public String language_type;
        public String subject;
    }
}
