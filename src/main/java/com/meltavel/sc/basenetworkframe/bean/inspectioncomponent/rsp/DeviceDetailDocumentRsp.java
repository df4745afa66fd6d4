/*
 * Extends BaseCommonBean with a list of documents, each giving a document name, a document type
 * and its own list of file strings. files may be null or empty, so code that shows a document's
 * files should check it before indexing.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceDetailDocumentRsp extends BaseCommonBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String documentName;
        private List<String> files;
        private String documentType;

        public String getDocumentName() {
            return documentName;
        }

        public List<String> getFiles() {
            return files;
        }

        public String getDocumentType() {
            return documentType;
        }
    }
}
