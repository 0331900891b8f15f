/*
 * RecyclerView adapter that shows ListItem rows from the payment-history layout, each with a trend
 * arrow and colour. Each holder finds its views once. Binding copies the texts, then uses the
 * item's trend to show either the up or the down icon and to colour the subtitle green or red. The
 * item's detail field goes to the caption view and its footer to the detail view.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belralor.officialdevx.R;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ListItem> items;

    public ItemAdapter(Context context, ArrayList<ListItem> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_history, viewGroup, false);

        return new ItemHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder creates only an ItemHolder.
        ItemHolder holder = (ItemHolder) viewHolder;

        final ListItem listItem = items.get(i);

        holder.title.setText(listItem.title);

        holder.subtitle.setText(listItem.subtitle);

        holder.caption.setText(listItem.detail);

        holder.detail.setText(listItem.footer);

        // Only trend 1 counts as up; any other value, such as 0 or -1, shows the down icon. Both
        // icons are set on every bind because a recycled row keeps the previous item's visibility.
        if (listItem.trend == 1) {

            holder.upIcon.setVisibility(View.VISIBLE);

            holder.downIcon.setVisibility(View.GONE);

        } else {

            holder.upIcon.setVisibility(View.GONE);

            holder.downIcon.setVisibility(View.VISIBLE);

        }

        // The colour is also set on every bind so recycled rows don't keep the old colour. For
        // example, trend 1 gives green and trend 2 gives red.
        if (listItem.trend == 1) {

            holder.subtitle.setTextColor(Color.GREEN);

        } else {

            holder.subtitle.setTextColor(Color.RED);

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView upIcon, downIcon;
        public TextView title, subtitle, caption, detail;

        public ItemHolder(View view) {

            super(view);

            title = itemView.findViewById(R.id.row_number);
            subtitle = itemView.findViewById(R.id.row_points);
            caption = itemView.findViewById(R.id.row_method);
            TextView otherText = itemView.findViewById(R.id.row_points_label);
            detail = itemView.findViewById(R.id.row_date);
            upIcon = itemView.findViewById(R.id.row_up);
            downIcon = itemView.findViewById(R.id.row_down);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }

    }


}
