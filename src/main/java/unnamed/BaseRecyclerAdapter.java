/*
 * Reports no items, so RecyclerView never asks it to create or bind a holder. The null holder and
 * the empty bind are never reached while the count stays 0. initialCount is fixed at 1 and
 * initialOffset at 0.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final int initialCount;
  public final int initialOffset;

  public BaseRecyclerAdapter() {
    initialCount = 1;
    initialOffset = 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

  }

  @Override
  public int getItemCount() {
    return 0;
  }
}
