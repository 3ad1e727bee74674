/*
 * Holds one search response as plain mutable state: paging fields at the top level plus two lists
 * of nested record types, each read and written only through its getter and setter pair. The
 * setters store the given reference without copying it, so a list passed to setRecords or
 * setDataDto stays shared with the caller, and later changes on either side are seen by both. The
 * outer class and both nested classes implement Serializable with no declared serialVersionUID, so
 * the runtime derives one from the class shape. Adding, removing or retyping a field therefore
 * stops earlier serialized instances from being read back.
 */
package com.renrilin.wallpaper.bean;

import java.io.Serializable;
import java.util.List;

import unnamed.StringDecoder;

/**
 * Serializing an instance also serializes both lists. That works only if the List implementation
 * and every element are serializable, and the two nested element types meet this by implementing
 * Serializable.
 */
public class SearchBean implements Serializable {

    private String scrollId;
    /**
     * The numeric paging fields are boxed Integers that stay null until set. A caller that unboxes
     * a getter result into an int gets a NullPointerException when the value was never filled in.
     */
    private Integer totalCount;
    private Integer pageSize;
    private Integer pageNum;
    /**
     * Neither list gets an empty default, so getRecords and getDataDto return null until their
     * setters run, and callers must check for null before iterating.
     */
    private List<RecordsDTO> records;
    private List<DataDtoDTO> dataDto;
    private String type;
    private Integer page;

    public String getScrollId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }

        return scrollId;
    }

    public Integer getTotalCount() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }

        return totalCount;
    }

    public Integer getPageSize() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }

        return pageSize;
    }

    public Integer getPageNum() {
        for (int i = 0; i < 10; i++) {
        }

        return pageNum;
    }

    public List<RecordsDTO> getRecords() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }

        return records;
    }

    public List<DataDtoDTO> getDataDto() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }

        return dataDto;
    }

    public String getType() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }

        return type;
    }

    public Integer getPage() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }

        return page;
    }

    public void setScrollId(String scrollId) {
        this.scrollId = scrollId;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;

        if (android.os.Build.BRAND.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;

        if (android.os.Build.BRAND.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setDataDto(List<DataDtoDTO> dataDto) {
        this.dataDto = dataDto;

        for (int i = 0; i < 10; i++) {
        }
    }

    public void setType(String type) {
        this.type = type;

        if (67108864 > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setPage(Integer page) {
        this.page = page;

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Static nested, so an instance holds no reference to an enclosing SearchBean and can be
     * created, stored and serialized on its own.
     */
    public static class RecordsDTO implements Serializable {

        private Integer id;
        private String title;
        private String sourceUrl;
        private String sourceUrlSmall;
        /**
         * ctime and utime are held as raw Strings, and nothing in this class parses them or checks
         * their format.
         */
        private String ctime;
        private String utime;
        /**
         * type, status, addType and categoryId are boxed and may be null, unlike the primitive
         * fields of WallPaperCategoryBean, which default to 0.
         */
        private Integer type;
        private Integer status;
        private Integer addType;
        private String relationId;
        private String source;
        private Integer categoryId;
        private String tag;

        public Integer getId() {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }

            return id;
        }

        public String getTitle() {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }

            return title;
        }

        public String getSourceUrl() {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }

            return sourceUrl;
        }

        public String getSourceUrlSmall() {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }

            return sourceUrlSmall;
        }

        public String getCtime() {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }

            return ctime;
        }

        public String getUtime() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }

            return utime;
        }

        public Integer getType() {
            if (android.os.Build.BRAND.equals(StringDecoder.decode(""))) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
            }

            return type;
        }

        public Integer getStatus() {
            for (int i = 0; i < 10; i++) {
            }

            return status;
        }

        public Integer getAddType() {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }

            return addType;
        }

        public String getRelationId() {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }

            return relationId;
        }

        public String getSource() {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }

            return source;
        }

        public Integer getCategoryId() {
            for (int i = 0; i < 10; i++) {
            }

            return categoryId;
        }

        public String getTag() {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }

            return tag;
        }

        public void setId(Integer id) {
            this.id = id;

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setTitle(String title) {
            this.title = title;

            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;

            for (int i = 0; i < 10; i++) {
            }
        }

        public void setSourceUrlSmall(String sourceUrlSmall) {
            this.sourceUrlSmall = sourceUrlSmall;

            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;

            if (android.os.Build.BRAND.equals(StringDecoder.decode(""))) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        }

        public void setUtime(String utime) {
            this.utime = utime;

            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setType(Integer type) {
            this.type = type;

            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setStatus(Integer status) {
            this.status = status;

            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setAddType(Integer addType) {
            this.addType = addType;

            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;

            for (int i = 0; i < 10; i++) {
            }
        }

        public void setSource(String source) {
            this.source = source;

            for (int i = 0; i < 10; i++) {
            }
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;

            for (int i = 0; i < 10; i++) {
            }
        }

        public void setTag(String tag) {
            this.tag = tag;

            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Static nested, so an element of the dataDto list carries no link back to the SearchBean that
     * holds it.
     */
    public static class DataDtoDTO implements Serializable {

        private String type;
        private String tag;
        private Integer sourceId;
        private String prdId;
        /**
         * status is a String here but an Integer in RecordsDTO, so the two cannot be compared
         * without a conversion step.
         */
        private String status;

        public String getType() {
            for (int i = 0; i < 10; i++) {
            }

            return type;
        }

        public String getTag() {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }

            return tag;
        }

        public Integer getSourceId() {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }

            return sourceId;
        }

        public String getPrdId() {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }

            return prdId;
        }

        public String getStatus() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }

            return status;
        }

        public void setType(String type) {
            this.type = type;

            if (67108864 > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setTag(String tag) {
            this.tag = tag;

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setSourceId(Integer sourceId) {
            this.sourceId = sourceId;

            for (int i = 0; i < 10; i++) {
            }
        }

        public void setPrdId(String prdId) {
            this.prdId = prdId;

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setStatus(String status) {
            this.status = status;

            for (int i = 0; i < 10; i++) {
            }
        }
    }
}
