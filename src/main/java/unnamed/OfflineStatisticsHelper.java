/*
 * Opens the version-1 SQLite database OffStatistics.db and creates its statistics and record
 * tables through their schema classes when the file is first created.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OfflineStatisticsHelper extends SQLiteOpenHelper {

    OfflineStatisticsHelper(Context context) {
        super(context, "OffStatistics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StatisticsSchema.createTable(db);
        RecordSchema.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
