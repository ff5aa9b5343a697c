/*
 * Holds one consultation message in ConsultDetails under an id supplied with the message. The
 * class has no setters, so the fields are filled only from outside by reflection, as ORMLite does
 * when reading rows. Callers read the order, sender, kind and text through the getters.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 咨询的一条消息，parentId 为所属咨询；sendType 1 为本人发出，2 为专家发出
 */
@DatabaseTable(tableName = "ConsultDetails")
public class ConsultDetails implements IEntity {

    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private int parentId;

    @DatabaseField
    private Long custArchiveId;

    /**
     * 消息序号
     */
    @DatabaseField
    private int number;

    @DatabaseField
    private int sendType;

    /**
     * 2 图片，3 语音，其余为文字
     */
    @DatabaseField
    private int msgType;

    /**
     * What this text holds depends on msgType, so read it together with getMsgType.
     */
    @DatabaseField
    private String msg;

    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;

    public int getNumber() {
        return number;
    }

    public int getSendType() {
        return sendType;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsg() {
        return msg;
    }
}
