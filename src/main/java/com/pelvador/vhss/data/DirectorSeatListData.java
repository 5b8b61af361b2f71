/*
 * List of director seats, each with an id, a name and a numeric status.
 */
package com.pelvador.vhss.data;

import java.util.List;

/**
 * 导播台机位列表
 */
public class DirectorSeatListData {
    public List<Seat> list;

    public static class Seat {
        public String seat_id;
        public String name;
        public int status;
    }
}
