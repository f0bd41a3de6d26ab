// Stand-in for the maker's private pay library com.jk.fufeicommon: VIP plans (prices in cents).
package com.jk.fufeicommon.bean;

public class FufeiCommonPlanBean {

    public static class PlanData {
        private String name = "";
        private String show_name = "";
        private String slogan = "";
        private String description = "";
        private int price;
        private int original_price;
        private int first_month_price;
        private int trial_price;
        private int trial_days;
        private int months;
        private int days;
        private int is_default;

        public PlanData() {
        }

        public PlanData(String name, String slogan, int price, int original_price, int months, int days, int is_default) {
            this.name = name;
            this.show_name = name;
            this.slogan = slogan;
            this.price = price;
            this.original_price = original_price;
            this.months = months;
            this.days = days;
            this.is_default = is_default;
        }

        public String getName() {
            return name;
        }

        public String getShow_name() {
            return show_name;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getDescription() {
            return description;
        }

        public int getPrice() {
            return price;
        }

        public int getOriginal_price() {
            return original_price;
        }

        public int getFirst_month_price() {
            return first_month_price;
        }

        public int getTrial_price() {
            return trial_price;
        }

        public int getTrial_days() {
            return trial_days;
        }

        public int getMonths() {
            return months;
        }

        public int getDays() {
            return days;
        }

        public int is_default() {
            return is_default;
        }

        public void set_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
