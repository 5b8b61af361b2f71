/*
 * Holds six int values with plain accessors, and each reads 0 when it has never been set.
 */
package com.telrerel.yxg.module.bean;

public class PlateDigestBean {


    /**
     * Fields start with a capital while setter parameters are lowercase. So each setter can assign
     * without this: the bare name on the left is the field.
     */
    private int Level;
    private int Desc;
    private int BlockID;
    private int StartPos;
    private int Type;
    private int Count;

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public int getDesc() {
        return Desc;
    }

    public void setDesc(int desc) {
        Desc = desc;
    }

    public int getBlockID() {
        return BlockID;
    }

    public void setBlockID(int blockID) {
        BlockID = blockID;
    }

    public int getStartPos() {
        return StartPos;
    }

    public void setStartPos(int startPos) {
        StartPos = startPos;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }


}
