/*
 * One lottery record: prize details, win and award flags and creation time.
 */
package com.pelvador.vhss.data;

/**
 * 抽奖记录
 */
public class LotteryCheckData {
    public String lottery_id;
    public String prize_name;
    public String prize_image;
    public int win;
    public int take_award;
    public String created_at;
}
