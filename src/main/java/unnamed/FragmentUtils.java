package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtils
{
	private static final String TAG = FragmentUtils.class.getSimpleName();

	/**
	 * add a fragment
	 *
	 * @param fragmentTransaction fragment transaction
	 * @param fragment            fragment to be shown
	 * @param contentId           res id to fill the fragment into
	 * @param isAddBackStack      do we need to add this fragment to back stack
	 */
	public static void addFragment(FragmentTransaction fragmentTransaction, Fragment fragment, int contentId,
								   boolean isAddBackStack)
	{
		// The fragment's simple class name is used as its tag, so two fragments of the same class
		// added to one manager share a tag.
		fragmentTransaction.add(contentId, fragment, fragment.getClass().getSimpleName());
		if (isAddBackStack)
		{
			fragmentTransaction.addToBackStack(null);
		}
		// commit() posts the transaction asynchronously; the fragment is not attached when this
		// returns.
		fragmentTransaction.commit();
	}
}
