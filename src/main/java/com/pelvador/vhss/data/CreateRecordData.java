/*
 * Result of creating a playback record: its id and name.
 */
package com.pelvador.vhss.data;

/**
 * 生成回放结果
 */
public class CreateRecordData {
    public String record_id;
    public String name;
}
