package com.pellator.tygj.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CustomTypeAdapterFactoryTest {

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();

    @Test
    public void foreignKeyIsABareIdInJson() {
        CustArchiveValueOld valueOld = new CustArchiveValueOld();
        ArchiveItem item = new ArchiveItem();
        item.setId(102384);
        valueOld.setArchiveItem(item);
        valueOld.setValue("Y");

        String json = gson.toJson(valueOld);
        assertTrue(json, json.contains("\"archiveItemId\":102384"));

        CustArchiveValueOld back = gson.fromJson(json, CustArchiveValueOld.class);
        assertEquals(102384, back.getArchiveItem().getId());
        assertEquals("Y", back.getValue());
        assertNull(gson.fromJson("{\"archiveItemId\":null}", CustArchiveValueOld.class).getArchiveItem());
    }
}
