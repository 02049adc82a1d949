/*
 * Wraps one DataBean that holds amount and balance as doubles.
 */
package cn.beldaria.familytree.entity;

public class UserBalanceEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both fields are double, so they read as 0.0 when unset and carry binary floating-point
         * rounding. For example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double amount;
        private double balance;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }
    }
}
