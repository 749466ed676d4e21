/*
 * A read-only page of share records that Gson fills for ApiHelper's share history route; each
 * record's id, status and date stay as the server's raw strings.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of the share history.
 */
public class ShareHistoryListResponse {
    private List<ShareRecord> list;

    public List<ShareRecord> getList() {
        return list;
    }

    public static class ShareRecord {
        private String goodsid;
        private String status;
        private String date;

        public String getGoodsid() {
            return goodsid;
        }

        public String getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }
    }
}
