/*
 * Hosts CompareChooseRoundFragment and keeps the choose_index and choose_position extras from the
 * launching Intent, each 0 when absent, for the fragment to read through the getters. showFragment
 * replaces the content of fragment_container and puts each transaction on the back stack, so even
 * the first fragment counts as one back-stack entry. The back key therefore pops only while more
 * than one entry exists and otherwise leaves with exit's fade-in and slide-out transition.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.history.HistoryBaseActivity;
import com.ixbetia.eagle.ui.fragment.game.CompareChooseRoundFragment;

public class CompareChooseRoundActivity extends HistoryBaseActivity
{
	private int chooseIndex;
	private int choosePosition;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compare_choose);
		Intent intent = getIntent();
		chooseIndex = intent.getIntExtra("choose_index", 0);
		choosePosition = intent.getIntExtra("choose_position", 0);
		showFragment(CompareChooseRoundFragment.newInstance());
	}

	public int getChoosePosition(){
		return choosePosition;
	}

	public int getChooseIndex()
	{
		return chooseIndex;
	}

	@Override
	public void refreshSwings(User user) {

	}

	@Override
	public void refreshAll(User user) {

	}

	public void showFragment(Fragment targetFragment)
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, targetFragment);
		transaction.addToBackStack(null);
		// Commits even after the state has been saved, so the change may be lost if the activity
		// is later restored from that saved state.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed()
	{
		// With a single entry, for example only the first fragment, popping would leave an empty
		// container, so the activity exits instead.
		if(getSupportFragmentManager().getBackStackEntryCount() > 1)
		{
			getSupportFragmentManager().popBackStackImmediate();
		}
		else
		{
			exit();
		}
	}

	public void exit()
	{
		finish();
		overridePendingTransition(R.anim.alpha_in, R.anim.activity_slide_out_bottom);
	}

}
