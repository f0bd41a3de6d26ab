/*
 * Serializable model of a single order. It holds ids, amounts, status and creation time; the buyer
 * details and photo lists in data; a payment link in payinfo; and the chosen plan in
 * plan_snapshoot. Every nested class also implements Serializable, which Java serialization needs
 * to write the whole object graph.
 */
package com.braredor.photo.photorestoration.bean;

import java.io.Serializable;
import java.util.List;

public class OrderItemBean implements Serializable {

        public DataBean data;
        public String title;
        public String id;
        public int amount;
        public int additional_amount;
        public int discount_amount;
        public String machine_number;
        public String created_at;
        public int status;
        public PayinfoBean payinfo;
        public PlanSnapshootBean plan_snapshoot;
        /**
         * The element type is left open, so a list decoded by Gson holds maps and doubles rather
         * than typed objects.
         */
        public List<?> addition_plan_snapshoots;

        public static class DataBean implements Serializable {

            public String type;
            public String phoneNo;
            public String description;
            public String realname;
            public int quantity;
            public int discountAmount;
            public List<String> photoPaths;
            public List<String> resultPhotoPaths;
            public List<String> resultPhotoUrls;
            public List<String> photoUrls;
            /**
             * Each group pairs a photo index with its list of version strings.
             */
            public List<GroupsBean> historysResultGroups;
        }

        public static class GroupsBean implements Serializable {

            public int index;
            public List<String> versions;
        }

        public static class PayinfoBean implements Serializable {

            public String pay_url;
        }

        public static class PlanSnapshootBean implements Serializable {
            /**
             * name : 普通用户
             * id :
             * price : 96.80
             * viptype : 0
             * explain : 恢复次数：1次/天
             */

            public String name;
            public String id;
            public int price;
            public int viptype;
            public String explain;
        }

}
