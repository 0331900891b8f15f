/*
 * RecyclerView adapter that shows a list of DetailItem records, each in a row inflated from the
 * work-history layout. onCreateViewHolder inflates a row and wraps it in a DetailHolder, which
 * looks up its four text views once. onBindViewHolder then copies the item at that position into
 * those views. The list is held by reference, so changes to it show only after the caller notifies
 * the adapter.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belralor.officialdevx.R;

import java.util.ArrayList;

public class DetailAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<DetailItem> items;

    public DetailAdapter(Context context, ArrayList<DetailItem> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_history, viewGroup, false);

        return new DetailHolder(view);

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder only ever creates a DetailHolder.
        DetailHolder holder = (DetailHolder) viewHolder;

        final DetailItem listItem = items.get(i);

        holder.title.setText(listItem.title);

        holder.subtitle.setText(listItem.subtitle);

        holder.detail.setText(listItem.detail);

        holder.caption.setText(listItem.caption);


    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    public class DetailHolder extends RecyclerView.ViewHolder {

        public TextView title, subtitle, detail, caption;

        public DetailHolder(View view) {

            super(view);

            title = itemView.findViewById(R.id.work_name);
            subtitle = itemView.findViewById(R.id.work_reward);
            detail = itemView.findViewById(R.id.work_date);
            caption = itemView.findViewById(R.id.work_type);


        }

    }


}
