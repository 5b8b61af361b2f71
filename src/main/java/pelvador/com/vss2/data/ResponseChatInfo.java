/*
 * One chat-history message as Gson fills it from chat/lists; data stays raw JSON text for each
 * message's content.
 */
package pelvador.com.vss2.data;

/**
 * 聊天历史中的一条消息
 */
public class ResponseChatInfo {
    public String msg_id;
    public String type;
    public String third_party_user_id;
    public String nickname;
    public String avatar;
    public String role_name;
    public String date_time;
    /**
     * 消息内容 JSON，例如 {"type":"text","text_content":"..."}
     */
    public String data;
}
