/*
 * Runs BaseDataDownService twice against the backend's regions table and checks the local region
 * table through RegionHelper. The first run stores every row and then drops the deleted, disabled
 * one. The second run must fetch only rows whose modifiedOn is later than the latest stored time,
 * so an edit that leaves the time unchanged never reaches the phone.
 */
package com.jaldavo.stosilkbag;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.greendao.dao.RegionHelper;
import com.jaldavo.stosilkbag.service.BaseDataDownService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start's background service copies the regions into the database, incrementally. */
public class RegionSyncTest extends AppTest {

    private void runSync() {
        // handleIntent runs onHandleIntent on the test thread, but storing may finish later, which
        // is why each run is followed by waitFor.
        Robolectric.buildIntentService(BaseDataDownService.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseDataDownService.class)).create().handleIntent();
    }

    @Test
    public void syncStoresRegionsThenAsksOnlyForNewerOnes() {
        runSync();
        // a deleted, disabled row the server sends is dropped after the save
        waitFor(() -> RegionHelper.getInstance().queryRegionByCode("310115") != null
                && RegionHelper.getInstance().queryRegionByCode("330103") == null);
        assertEquals("浦东新区", RegionHelper.getInstance().queryRegionByCode("310115").getFullName());
        // Three public regions remain from the seeded table once the dropped row is gone.
        assertEquals(3, RegionHelper.getInstance().queryPublicRegions().size());

        // the server renames an old region without touching its time, and adds a newer one
        Backend.find("regions", "code", "310115").addProperty("fullName", "改名区");
        JsonObject added = new JsonObject();
        added.addProperty("id", "310120");
        added.addProperty("code", "310120");
        added.addProperty("fullName", "奉贤区");
        added.addProperty("layer", "4");
        added.addProperty("parentId", "310100");
        added.addProperty("enabled", "1");
        added.addProperty("deletionStateCode", "0");
        // A modifiedOn later than every seeded row, so this row is the one fetched and its time
        // becomes the stored latest.
        added.addProperty("modifiedOn", "2099-01-01 00:00:00");
        Backend.table("regions").add(added);

        runSync();
        waitFor(() -> RegionHelper.getInstance().queryRegionByCode("310120") != null
                && RegionHelper.getInstance().queryRegionByCode("330103") == null);
        assertEquals("2099-01-01 00:00:00", RegionHelper.getInstance().getLatestModifiedOn());
        // only rows newer than the stored time came: the renamed old one was not sent again
        assertEquals("浦东新区", RegionHelper.getInstance().queryRegionByCode("310115").getFullName());
    }
}
