package com.telrerel.yxg.view.widget.capitalChart.data;

import java.math.BigDecimal;

/**
 * 资金流向: the money that flowed in and out through large (main), medium and small orders.
 */
public class CapitalFlowData {

    private MainFlow mainFlow;
    private MediumFlow mediumFlow;
    private LittleFlow littleFlow;

    public MainFlow getMainFlow() {
        return mainFlow;
    }

    public void setMainFlow(MainFlow mainFlow) {
        this.mainFlow = mainFlow;
    }

    public MediumFlow getMediumFlow() {
        return mediumFlow;
    }

    public void setMediumFlow(MediumFlow mediumFlow) {
        this.mediumFlow = mediumFlow;
    }

    public LittleFlow getLittleFlow() {
        return littleFlow;
    }

    public void setLittleFlow(LittleFlow littleFlow) {
        this.littleFlow = littleFlow;
    }

    /**
     * Inflow (buy amount), outflow (sell amount) and their difference (net amount). Missing
     * values count as 0.
     */
    public static class Flow {
        private final BigDecimal buyAmount;
        private final BigDecimal sellAmount;
        private final BigDecimal amount;

        public Flow(BigDecimal turnoverIn, BigDecimal turnoverOut, BigDecimal netTurnover) {
            this.buyAmount = turnoverIn == null ? BigDecimal.ZERO : turnoverIn;
            this.sellAmount = turnoverOut == null ? BigDecimal.ZERO : turnoverOut;
            this.amount = netTurnover == null ? BigDecimal.ZERO : netTurnover;
        }

        public BigDecimal getBuyAmount() {
            return buyAmount;
        }

        public BigDecimal getSellAmount() {
            return sellAmount;
        }

        public BigDecimal getAmount() {
            return amount;
        }
    }

    /** 主力 */
    public static class MainFlow extends Flow {
        public MainFlow(BigDecimal turnoverIn, BigDecimal turnoverOut, BigDecimal netTurnover) {
            super(turnoverIn, turnoverOut, netTurnover);
        }
    }

    /** 中单 */
    public static class MediumFlow extends Flow {
        public MediumFlow(BigDecimal turnoverIn, BigDecimal turnoverOut, BigDecimal netTurnover) {
            super(turnoverIn, turnoverOut, netTurnover);
        }
    }

    /** 小单 */
    public static class LittleFlow extends Flow {
        public LittleFlow(BigDecimal turnoverIn, BigDecimal turnoverOut, BigDecimal netTurnover) {
            super(turnoverIn, turnoverOut, netTurnover);
        }
    }
}
