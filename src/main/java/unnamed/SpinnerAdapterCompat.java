/*
 * Declares the adapter calls a spinner-like view needs: item count, item and drop-down views, and
 * registration of data-change observers.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface SpinnerAdapterCompat {
	View getDropDownView(View convertView,ViewGroup parent);
	void registerDataSetObserver(DataSetObserver observer);
	void unregisterDataSetObserver(DataSetObserver observer);
	int getCount();
	View getView(int position,View convertView,ViewGroup parent);
}
