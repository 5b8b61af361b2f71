/*
 * User page that Gson fills for both the online and the limited lists: a total plus each user's
 * id, name, avatar, role and banned and kicked flags.
 */
package com.pelvador.vhss.data;

import java.util.List;

/**
 * 用户列表（在线 / 受限）
 */
public class UserStateListData {
    public int total;
    public List<User> list;

    public static class User {
        public String account_id;
        public String nickname;
        public String avatar;
        public String role_name;
        public int is_banned;
        public int is_kicked;
    }
}
