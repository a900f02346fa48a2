/*
 * Shows a searchable list of saved accounts in a RecyclerView and opens the edit screen for a
 * tapped row. The adapter keeps two lists: originaldata, the full list handed in, and
 * filtereddata, which the view draws; both start as the same list. ItemFilter builds a fresh list
 * from originaldata, and publishResults swaps it into filtereddata and refreshes the view, so
 * searching never alters the full list. Item count, binding and click lookups all read
 * filtereddata, so they always refer to the visible subset.
 */
package com.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.globals.AnimUtils;
import com.app.models.AccountObject;
import com.app.safepassword.EditAccountActivity;
import com.app.safepassword.R;

import java.util.ArrayList;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder> implements Filterable {

    Context context;

    int searchCount = 0;
    /**
     * originaldata is only read by the filter; filtereddata is replaced as a whole each time a
     * search result is published.
     */
    ArrayList<AccountObject> originaldata, filtereddata;
    ItemFilter itemFilter = new ItemFilter();

    public AccountAdapter(Context context, ArrayList<AccountObject> data) {
        this.context = context;
        this.originaldata = data;
        this.filtereddata = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_account_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountObject object = filtereddata.get(position);

        // Takes the first character as the row's initial badge. It assumes a non-empty account
        // name, which EditAccountActivity's submit check also requires.
        String firstchar = object.getAccountname().substring(0, 1);
        holder.tvfirstchar.setText(firstchar.toUpperCase());

        holder.tvtitle.setText(object.getAccountname());
        holder.tvsubtitle.setText(object.getUsername());
        // The position is stored on the row so the click handler below can look up the item in
        // filtereddata when the row is tapped.
        holder.lay_main.setTag(position);

        // handle item click and set the click listener
        holder.lay_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                AccountObject temp;

                temp = filtereddata.get(index);

                Intent detailAct = new Intent(context, EditAccountActivity.class);
                // The account travels as the "object" extra, which EditAccountActivity reads back
                // in onCreate.
                detailAct.putExtra("object", temp);
                context.startActivity(detailAct);
                AnimUtils.activityenterAnim(context);
            }
        });
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    @Override
    public int getItemCount() {
        return filtereddata.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lay_main;
        TextView tvtitle, tvsubtitle, tvfirstchar;

        public ViewHolder(View itemView) {
            super(itemView);
            lay_main = itemView.findViewById(R.id.lay_main);
            tvfirstchar = itemView.findViewById(R.id.tvfirstchar);
            tvtitle = itemView.findViewById(R.id.tvtitle);
            tvsubtitle = itemView.findViewById(R.id.tvsubtitle);
        }
    }

    private class ItemFilter extends Filter {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            ArrayList<AccountObject> searchObjectArrayList = originaldata;
            final int count = searchObjectArrayList.size();

            ArrayList<AccountObject> newlist = new ArrayList<>(count);

            for (int i = 0; i < count; i++) {
                AccountObject searchObject = searchObjectArrayList.get(i);
                if (searchObject.getAccountname().toLowerCase().contains(filterString.toLowerCase()) ||
                        searchObject.getUsername().toLowerCase().contains(filterString.toLowerCase()) ||
                        searchObject.getRecoveryEmail().toLowerCase().contains(filterString.toLowerCase()) ||
                        searchObject.getRecoveryPhone().toLowerCase().contains(filterString.toLowerCase())) {
                    newlist.add(searchObject);

                }

            }
            results.values = newlist;
            results.count = newlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Swapping the list before notifyDataSetChanged makes the redraw use the new matches.
            filtereddata = (ArrayList<AccountObject>) results.values;
            notifyDataSetChanged();
            searchCount = results.count;
        }

    }

}
