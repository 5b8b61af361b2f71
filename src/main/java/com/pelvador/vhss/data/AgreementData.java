/*
 * Viewing-agreement fields: an open flag, title, body text, both button labels and the agreement
 * flag.
 */
package com.pelvador.vhss.data;

/**
 * 观看协议
 */
public class AgreementData {
    public int is_open;
    public String title;
    public String content;
    public String agree_text;
    public String disagree_text;
    public int is_agree;
}
