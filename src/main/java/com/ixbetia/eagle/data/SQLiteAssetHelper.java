/*
 * Adds no behaviour to the library helper. It only takes the storage directory as a constructor
 * argument, so the copied database can be placed outside the default location.
 */
package com.ixbetia.eagle.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens a database that ships in assets/databases, copied on first use into the given directory.
 */
public class SQLiteAssetHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    public SQLiteAssetHelper(Context context, String name, String storageDirectory, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, storageDirectory, factory, version);
    }
}
