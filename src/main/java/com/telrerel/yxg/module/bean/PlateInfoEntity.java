/*
 * Holds one row of block and stock figures as mutable properties. Identifiers and names are
 * strings, market codes and counts are ints, and prices, rises, totals and rates are doubles.
 * Alongside the numeric fields it keeps price and changeRate as strings, and no method here
 * derives those strings from the numbers. Callers must set both forms themselves if both are read.
 */
package com.telrerel.yxg.module.bean;

public class PlateInfoEntity {
   /**
    * Primitive fields read 0 or 0.0 when never set, so a missing value cannot be told apart from a
    * real zero. The string fields read null instead.
    */
   private int ID;
    /**
     * BlockName_T and BlockName are separate fields with separate accessors, and neither is filled
     * from the other.
     */
    private String BlockName_T;
    private String BlockName;
    private String BlockCode;
    private int BlockMarket;
    private String StrName;
    private String Code;
    /**
     * Market sits beside Code and BlockMarket beside BlockCode. They are distinct ints, and
     * nothing here keeps them consistent.
     */
    private int Market;
    private double StockPrice;
    private double StockRise;
    private double AvgRise;
    private double WeightRise;
    private double TotalAmount;
    private double TotalQty;
    private double TotalMarketValue;
    private double TotalCircleValue;
    private double Change;
    private double PeRate;
    /**
     * RiseCounts and FallCounts are independent counters: no method sums them or checks them
     * against any total.
     */
    private int RiseCounts;
    private int FallCounts;
    private double MarketRate;
    private double CapticalFlow;
    /**
     * These string forms are kept beside the numeric fields. setStockPrice does not update price,
     * and setChange or setStockRise do not update changeRate.
     */
    private String price;
    private String changeRate;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public int getID() {
        return ID;
    }

    /**
     * Here the parameter and the field share the name ID, so this is needed. Without it the
     * parameter would be assigned to itself and the field would stay 0.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public String getBlockName_T() {
        return BlockName_T;
    }

    /**
     * From here on, setter parameters are lowercase while fields are capitalised, so the bare name
     * on the left of each assignment is the field.
     */
    public void setBlockName_T(String blockName_T) {
        BlockName_T = blockName_T;
    }

    public String getBlockName() {
        return BlockName;
    }

    public void setBlockName(String blockName) {
        BlockName = blockName;
    }

    public String getBlockCode() {
        return BlockCode;
    }

    public void setBlockCode(String blockCode) {
        BlockCode = blockCode;
    }

    public int getBlockMarket() {
        return BlockMarket;
    }

    public void setBlockMarket(int blockMarket) {
        BlockMarket = blockMarket;
    }

    public String getStrName() {
        return StrName;
    }

    public void setStrName(String strName) {
        StrName = strName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getMarket() {
        return Market;
    }

    public void setMarket(int market) {
        Market = market;
    }

    public double getStockPrice() {
        return StockPrice;
    }

    public void setStockPrice(double stockPrice) {
        StockPrice = stockPrice;
    }

    public double getStockRise() {
        return StockRise;
    }

    public void setStockRise(double stockRise) {
        StockRise = stockRise;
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

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public double getTotalQty() {
        return TotalQty;
    }

    public void setTotalQty(double totalQty) {
        TotalQty = totalQty;
    }

    public double getTotalMarketValue() {
        return TotalMarketValue;
    }

    public void setTotalMarketValue(double totalMarketValue) {
        TotalMarketValue = totalMarketValue;
    }

    public double getTotalCircleValue() {
        return TotalCircleValue;
    }

    public void setTotalCircleValue(double totalCircleValue) {
        TotalCircleValue = totalCircleValue;
    }

    public double getChange() {
        return Change;
    }

    public void setChange(double change) {
        Change = change;
    }

    public double getPeRate() {
        return PeRate;
    }

    public void setPeRate(double peRate) {
        PeRate = peRate;
    }

    public int getRiseCounts() {
        return RiseCounts;
    }

    public void setRiseCounts(int riseCounts) {
        RiseCounts = riseCounts;
    }

    public int getFallCounts() {
        return FallCounts;
    }

    public void setFallCounts(int fallCounts) {
        FallCounts = fallCounts;
    }

    public double getMarketRate() {
        return MarketRate;
    }

    public void setMarketRate(double marketRate) {
        MarketRate = marketRate;
    }

    public double getCapticalFlow() {
        return CapticalFlow;
    }

    public void setCapticalFlow(double capticalFlow) {
        CapticalFlow = capticalFlow;
    }
}
