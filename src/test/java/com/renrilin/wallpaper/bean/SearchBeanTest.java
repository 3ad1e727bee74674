/*
 * Checks that a RecordsDTO put into an Intent as a Serializable extra survives being written to a
 * Parcel and read back. Its id, type and both URLs must come through intact.
 */
package com.renrilin.wallpaper.bean;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchBeanTest {

    @Test
    public void recordSurvivesTheIntentRoundTrip() {
        SearchBean.RecordsDTO record = new SearchBean.RecordsDTO();
        record.setId(42);
        record.setType(1);
        record.setSourceUrl("https://example.invalid/v.mp4");
        record.setSourceUrlSmall("https://example.invalid/p.png");
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("record", record).writeToParcel(parcel, 0);
        // Rewinds the parcel before reading; without this, createFromParcel would start at the end
        // of the written data.
        parcel.setDataPosition(0);

        SearchBean.RecordsDTO back = (SearchBean.RecordsDTO) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("record");
        assertEquals(Integer.valueOf(42), back.getId());
        assertEquals(Integer.valueOf(1), back.getType());
        assertEquals("https://example.invalid/v.mp4", back.getSourceUrl());
        assertEquals("https://example.invalid/p.png", back.getSourceUrlSmall());
    }
}
