/*
 * Describes one entry of an app's version history: the version string, the update time and text,
 * and a list of phone items that each hold a src string.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;
import java.util.List;

public class AppVersionItemBean implements Serializable {

    private List<PhoneBean> phone;
    private String updateContent;
    private String updateTime;
    private String version;
    /**
     * select is a plain flag with no tie to the other fields. It starts false and changes only
     * through setSelect.
     */
    private boolean select;

    public List<PhoneBean> getPhone() {
        return phone;
    }

    public void setPhone(List<PhoneBean> phone) {
        this.phone = phone;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Nested so that each entry of the phone list is its own serializable object holding a single
     * src string.
     */
    public static class PhoneBean implements Serializable {
        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
