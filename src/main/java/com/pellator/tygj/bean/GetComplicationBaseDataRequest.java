/*
 * Request body of two entries, each wrapping a single Date in a ModiDateRequest. The same nested
 * class is reused by the other request types in this package.
 */
package com.pellator.tygj.bean;

import java.util.Date;

public class GetComplicationBaseDataRequest {

    private ModiDateRequest archiveItem;

    private ModiDateRequest archiveItemEnum;

    public ModiDateRequest getArchiveItem() {
        return archiveItem;
    }

    public void setArchiveItem(ModiDateRequest archiveItem) {
        this.archiveItem = archiveItem;
    }

    public ModiDateRequest getArchiveItemEnum() {
        return archiveItemEnum;
    }

    public void setArchiveItemEnum(ModiDateRequest archiveItemEnum) {
        this.archiveItemEnum = archiveItemEnum;
    }

    /**
     * Has no no-argument constructor, so an instance can only be built by passing a Date, which
     * may be null. setModiDate can change that date afterwards.
     */
    public static class ModiDateRequest {
        private Date modiDate;
        public ModiDateRequest(Date modiDate){
            this.modiDate = modiDate;
        }

        public Date getModiDate() {
            return modiDate;
        }

        public void setModiDate(Date modiDate) {
            this.modiDate = modiDate;
        }
    }
}
