package com.galralin.cartwash.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the credits shop with its items. getItems() never returns null.
 */
public class CreditesInfo {
    private String title;
    private List<ItemsBean> items;

    public String getTitle() {
        return title;
    }

    public List<ItemsBean> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * A task (type 1) or an exchange (type 2); isHave 0 available, 1 claimed or exchanged,
     * 2 completed.
     */
    public static class ItemsBean {
        private int id;
        private String title;
        private String detaile;
        private int type;
        private int isHave;
        private String imageUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDetaile() {
            return detaile;
        }

        public int getType() {
            return type;
        }

        public int getIsHave() {
            return isHave;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
