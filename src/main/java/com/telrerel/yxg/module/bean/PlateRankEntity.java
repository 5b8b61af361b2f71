/*
 * Holds one block's identity and its two rise figures, AvgRise and WeightRise, as plain mutable
 * properties. It repeats some of PlateInfoEntity's field names, but the two classes share no type.
 */
package com.telrerel.yxg.module.bean;

public class PlateRankEntity {

    /**
     * BlockID and BlockMarket read 0 and the rise figures read 0.0 until set, so an unset entry
     * looks like a real zero.
     */
    private int BlockID;
    private String BlockCode;
    private String BlockName_T;
    private String BlockName;
    private int BlockMarket;
    private double AvgRise;
    private double WeightRise;

    public int getBlockID() {
        return BlockID;
    }

    public void setBlockID(int blockID) {
        BlockID = blockID;
    }

    public String getBlockCode() {
        return BlockCode;
    }

    public void setBlockCode(String blockCode) {
        BlockCode = blockCode;
    }

    public String getBlockName_T() {
        return BlockName_T;
    }

    public void setBlockName_T(String blockName_T) {
        BlockName_T = blockName_T;
    }

    public String getBlockName() {
        return BlockName;
    }

    public void setBlockName(String blockName) {
        BlockName = blockName;
    }

    public int getBlockMarket() {
        return BlockMarket;
    }

    public void setBlockMarket(int blockMarket) {
        BlockMarket = blockMarket;
    }

    public double getAvgRise() {
        return AvgRise;
    }

    public void setAvgRise(double avgRise) {
        AvgRise = avgRise;
    }

    public double getWeightRise() {
        return WeightRise;
    }

    public void setWeightRise(double weightRise) {
        WeightRise = weightRise;
    }
}
