/*
 * Holds one row of the COLLECTION_STATUS table: a Long key and a nullable completion flag, which
 * CollectionStatusDao reads and writes by column position.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Entity mapped to table COLLECTION_STATUS.
 */
public class CollectionStatus {

    private Long _id;
    /**
     * Boxed so that null can stand for SQL NULL: the DAO skips binding a null value, stores true
     * as 1 and false as 0.
     */
    private Boolean collection_is_complete;

    public CollectionStatus() {
    }

    public CollectionStatus(Long _id) {
        this._id = _id;
    }

    public CollectionStatus(Long _id, Boolean collection_is_complete) {
        this._id = _id;
        this.collection_is_complete = collection_is_complete;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Boolean getCollection_is_complete() {
        return collection_is_complete;
    }

    public void setCollection_is_complete(Boolean collection_is_complete) {
        this.collection_is_complete = collection_is_complete;
    }

}
