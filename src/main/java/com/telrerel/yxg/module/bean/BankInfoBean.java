/*
 * Holds a list of transfer accounts, each with a company name, bank account, bank address, short
 * code, short name and an in_use integer. Only the nested account type is Serializable. A single
 * account can therefore go into a Bundle or Intent as Serializable, while the outer wrapper
 * cannot.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class BankInfoBean {
    private List<TransAccountsBean> trans_accounts;
    public List<TransAccountsBean> getTrans_accounts() {
        return trans_accounts;
    }

    public void setTrans_accounts(List<TransAccountsBean> trans_accounts) {
        this.trans_accounts = trans_accounts;
    }

    /**
     * Serializable with only String and int fields, so default Java serialization covers every
     * field.
     */
    public static class TransAccountsBean implements Serializable {
        private String company_name;
        private String bank_account;
        private String bank_address;
        private String short_code;
        private String short_name;

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public String getBank_address() {
            return bank_address;
        }

        public void setBank_address(String bank_address) {
            this.bank_address = bank_address;
        }

        public String getShort_code() {
            return short_code;
        }

        public void setShort_code(String short_code) {
            this.short_code = short_code;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public int getIn_use() {
            return in_use;
        }

        public void setIn_use(int in_use) {
            this.in_use = in_use;
        }

        /**
         * in_use is an int that defaults to 0 when never set; the class gives its values no
         * meaning.
         */
        private int in_use;
    }
}
