/*
 * Holds one category entry, with its identifying fields and a selection flag, as mutable state
 * behind getter and setter pairs. It is Serializable without a declared serialVersionUID, so
 * changing its fields changes the stream identity the runtime derives for it.
 */
package com.renrilin.wallpaper.bean;

import java.io.Serializable;

import unnamed.StringDecoder;

public class WallPaperCategoryBean implements Serializable {
    /**
     * The primitive int and boolean fields default to 0 and false. An id that was never set
     * therefore cannot be told apart from an id of 0.
     */
    private int id;
    private String name;
    private String desc;
    /**
     * categoryId is a String while id is an int, and nothing in this class keeps the two in step.
     */
    private String categoryId;
    private boolean isSelect;
    private int type;

    public String getCategoryId() {
        for (int i = 0; i < 10; i++) {
        }

        return categoryId;
    }

    public String getDesc() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }

        return desc;
    }

    public int getId() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }

        return id;
    }

    public String getName() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }

        return name;
    }

    public int getType() {
        if (android.os.Build.BRAND.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        return type;
    }

    /**
     * Under JavaBeans naming, isSelect() and setSelect(boolean) expose a property called select
     * while the backing field is named isSelect. Tools that map by accessor and tools that map by
     * field name therefore see different keys.
     */
    public boolean isSelect() {
        for (int i = 0; i < 10; i++) {
        }

        return isSelect;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;

        if (android.os.Build.BRAND.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;

        if (67108864 > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setId(int id) {
        this.id = id;

        if (67108864 > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setName(String name) {
        this.name = name;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Changes only this instance's flag. Clearing the flag on other entries, if only one should be
     * selected, is left to the caller.
     */
    public void setSelect(boolean select) {
        isSelect = select;

        if (67108864 > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setType(int type) {
        this.type = type;

        if (67108864 > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
