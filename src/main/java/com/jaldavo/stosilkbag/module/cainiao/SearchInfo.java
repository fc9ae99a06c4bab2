/*
 * Holds a list of id/name entries. The nested ListBean can travel through an Android Parcel
 * because it writes and reads its two strings in a fixed order.
 */
package com.jaldavo.stosilkbag.module.cainiao;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class SearchInfo implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A site or customer; Parcelable because the site picker returns it through the result intent.
     */
    public static class ListBean implements Parcelable {
        private String id;
        private String name;

        public ListBean() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them, id then name. Changing
         * either order without the other swaps or corrupts the values.
         */
        protected ListBean(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        /**
         * The Parcel framework uses this to rebuild entries. newArray returns an array of nulls of
         * the requested size.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors or other special objects are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
