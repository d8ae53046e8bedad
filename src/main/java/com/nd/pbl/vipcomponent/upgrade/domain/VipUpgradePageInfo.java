/*
 * Holds the answer of the VIP open or upgrade page: the payment channel, the items on sale and the
 * deduction rules. None of the classes has setters, so their values come only from
 * deserialization, and the field names follow the server's snake_case keys. upgrade_items wraps
 * the vip_items list, and each VipItem pairs a grade (VipItemVip), an upgrade method
 * (VipItemMethod) and a plan (VipItemPlan). Each DeductionRule carries an upgrade_method with its
 * hint and message, so a rule belongs with the items whose method matches it.
 */
package com.nd.pbl.vipcomponent.upgrade.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The open or upgrade page: the items on sale (grade, upgrade method and plan of each), the payment channel
 * and the deduction rules of the upgrade methods.
 */
public class VipUpgradePageInfo {
    private String channel;
    /**
     * An extra object around the list, mirroring the nesting of the server's answer.
     */
    private UpgradeItems upgrade_items;
    private List<DeductionRule> deduction_rule;

    public String getChannel() {
        return channel;
    }

    public UpgradeItems getUpgrade_items() {
        return upgrade_items;
    }

    public List<DeductionRule> getDeduction_rule() {
        return deduction_rule;
    }

    public static class UpgradeItems {
        private ArrayList<VipItem> vip_items;

        public ArrayList<VipItem> getVip_items() {
            return vip_items;
        }
    }

    public static class VipItem {
        private VipItemVip vip;
        private VipItemMethod method;
        private VipItemPlan plan;

        public VipItemVip getVip() {
            return vip;
        }

        public VipItemMethod getMethod() {
            return method;
        }

        public VipItemPlan getPlan() {
            return plan;
        }
    }

    public static class VipItemVip {
        private String name;
        private String desc;
        private int count;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public int getCount() {
            return count;
        }
    }

    public static class VipItemMethod {
        private String name;
        private String method;

        public String getName() {
            return name;
        }

        public String getMethod() {
            return method;
        }
    }

    public static class VipItemPlan {
        private String plan_id;
        private String name;
        /**
         * All three prices are kept as the strings the server sends; nothing here parses or
         * compares them.
         */
        private String price;
        private String real_price;
        private String original_price;
        private String hint;

        public String getPlan_id() {
            return plan_id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getHint() {
            return hint;
        }
    }

    public static class DeductionRule {
        /**
         * The key a rule is matched on, against VipItemMethod.method.
         */
        private String upgrade_method;
        private String hint;
        private String message;

        public String getUpgrade_method() {
            return upgrade_method;
        }

        public String getHint() {
            return hint;
        }

        public String getMessage() {
            return message;
        }
    }
}
