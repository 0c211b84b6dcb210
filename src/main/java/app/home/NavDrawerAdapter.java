/*
 * Shows a list of NavItem entries as drawer rows inflated from item_nav_drawer, each with the
 * item's title and icon resource, and reports a row click as its position to itemClickListener.
 * The list is held by reference and the row count is its size. itemClickListener is not set by the
 * constructor, so it must be assigned before any row is clicked.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wowmaker.translator.bn_en.R;

import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter {
    public List<NavItem> items;
    public Context context;
    public NavDrawerAdapter.NavItemClickListener itemClickListener;

    public class NavItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public View itemView;

        public NavItemViewHolder(View item) {
            super(item);
            this.titleView = (TextView)item.findViewById(R.id.tvNavTitle);
            this.iconView = (ImageView)item.findViewById(R.id.ivNavImage);
            this.itemView = item;
        }
    }

    public interface NavItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NavDrawerAdapter context = this;
        NavDrawerAdapter.NavItemViewHolder navholder = (NavDrawerAdapter.NavItemViewHolder)holder;
        String title = context.items.get(position).title;
        navholder.titleView.setText(title);
        // icon is used as a drawable resource id.
        navholder.iconView.setImageResource(context.items.get(position).icon);
        // The position is captured at bind time, so a click reports the position the row had when
        // it was last bound.
        final int pos = position;
        navholder.itemView.setOnClickListener(v -> {
            context.itemClickListener.onItemClick(pos);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_nav_drawer, parent, false);
        return new NavDrawerAdapter.NavItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public NavDrawerAdapter(Context context, List<NavItem> items) {
        super();
        this.context = context;
        this.items = items;
    }
}
