/*
 * Extends BaseCommonBean with a list of card relations, each holding a card number, a creation
 * time and a relation id, all as read-only text. A relation id must be parsed if it is needed as a
 * number.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceDetailCardRelationRsp extends BaseCommonBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String cardNumber;
        private String createAt;
        private String relationId;

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getRelationId() {
            return relationId;
        }
    }
}
