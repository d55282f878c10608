/*
 * Abstract parent carrying three timestamps, createAt, deleteAt and updateAt, for the entities
 * that extend it. Each timestamp is stored as a long through the DateTime converter, and extending
 * BaseObservable lets data binding observe subclasses.
 */
package com.briverex.ticker.bean;

import androidx.databinding.BaseObservable;

import io.objectbox.annotation.BaseEntity;
import io.objectbox.annotation.Convert;

import org.joda.time.DateTime;

/**
 * Class Base 为其他表的基类
 */
@BaseEntity
public abstract class Base extends BaseObservable {
    /**
     * Protected, so subclasses can read and set these fields directly as well as through the
     * accessors.
     */
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    protected DateTime createAt;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    protected DateTime deleteAt;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    protected DateTime updateAt;

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deleteAt = deleteAt;
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }
}
