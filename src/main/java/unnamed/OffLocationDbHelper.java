/*
 * Opens the SQLite file OffLocation.db at schema version 1 through SQLiteOpenHelper. The helper
 * calls onCreate only when the file is first created.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class OffLocationDbHelper extends SQLiteOpenHelper
{
	private static final String OFF_LOCATION_DB_NAME = "OffLocation.db";

	private static final int OFF_LOCATION_DB_VERSION = 1;

	OffLocationDbHelper(Context context)
	{
		super(context, OFF_LOCATION_DB_NAME, null, OFF_LOCATION_DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Because onCreate never reruns on an existing file, any new table needs a higher version
		// and code in onUpgrade.
		LocationTable.createTable(db);
		SampleTable.createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Only one schema version exists, so there is nothing to migrate.
	}
}
