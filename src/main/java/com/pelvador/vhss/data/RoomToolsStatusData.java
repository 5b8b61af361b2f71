/*
 * Numeric switches for room tools such as documents, questions, hands-up, banning and chat, plus
 * the question feature's name.
 */
package com.pelvador.vhss.data;

/**
 * 房间工具状态
 */
public class RoomToolsStatusData {
    public int is_doc;
    public int question_status;
    public int is_handsup;
    public int all_banned;
    public String question_name;
    public int private_chat_status;
    public int chat_status;
    public int qa_status;
    public int is_adi_watch_doc;
    public int is_open_switch;
}
