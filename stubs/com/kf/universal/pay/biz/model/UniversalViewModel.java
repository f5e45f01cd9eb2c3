/* Stand-in for the pay SDK's view model (not served by any registry): the fee and deduction rows the pay page lists. */
package com.kf.universal.pay.biz.model;

public class UniversalViewModel {

    public static class TotalFeeItem {
        public int channelId;
        public String name;
        public String value;
        public String iconUrl;
        public String tagIcon;
        public String deductionId;
        public String deductionURL;
        public String couponId;
        public int status;
        /** 1 when the deduction is in use. */
        public int deductionStatus;
        public boolean isCurSelect;
        public boolean isShowDeductionCheckbox;
    }
}
