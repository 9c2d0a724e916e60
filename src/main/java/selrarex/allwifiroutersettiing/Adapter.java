package selrarex.allwifiroutersettiing;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists router entries (brand, model, default user name and password) and filters them by brand or
 * model. originalData keeps the full list, while filteredData is the list that getCount, getItem
 * and getView read. Filters builds a match list off the main thread, and publishResults swaps it
 * into filteredData and calls notifyDataSetChanged. At the start, both fields refer to the same
 * list that was passed in.
 */
public class Adapter extends ArrayAdapter implements Filterable {
    private ViewHolder viewHolder;
    /**
     * This field is only ever replaced, never edited, so originalData stays the unfiltered source
     * for each new search.
     */
    private ArrayList filteredData;
    private ArrayList originalData;
    @SuppressWarnings("FieldCanBeLocal") private Filters itemFilter = new Filters();

    /**
     * textViewResourceId is ignored; super gets 0 because getView inflates its own row layout.
     */
    public Adapter(Context context, int textViewResourceId, ArrayList objects) {
        super(context, 0, objects);
        try {
            originalData = objects;
            filteredData = objects;
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getCount() {
        // Falls back to 0 if filteredData is null.
        int a = 0;
        try {
            a = filteredData.size();
        } catch (Exception ignored) {
        }
        return a;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    @Nullable
    @Override
    public Modems getItem(int position) {
        // position indexes the filtered list, so after a search it no longer matches positions in
        // originalData.
        return (Modems) filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row caches its holder in the view tag, and a recycled row gets it back, which
        // avoids repeated findViewById calls.
        if (convertView == null) {
            try {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.modem_list, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.company = convertView.findViewById(R.id.company);
                viewHolder.model = convertView.findViewById(R.id.model);
                viewHolder.username = convertView.findViewById(R.id.username);
                viewHolder.password = convertView.findViewById(R.id.password);
                convertView.setTag(viewHolder);
            } catch (Exception ignored) {
            }
        } else viewHolder = (ViewHolder) convertView.getTag();

        // A null entry or a missing view is skipped by the catch, leaving the row with whatever
        // text it had before.
        try {
            Modems data = getItem(position);
            viewHolder.company.setText(data.getBrand());
            viewHolder.model.setText(data.getModel());
            viewHolder.username.setText(data.getDefault_userName());
            viewHolder.password.setText(data.getDefault_password());
        } catch (Exception ignored) {
        }

        return convertView;
    }

    class Filters extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint, or an exception during matching, falls through to the
            // full original list.
            if (constraint != null) {
                try {
                    if (constraint.length() != 0) {
                        // This runs off the main thread, so the matches go into a list of their
                        // own; publishResults shows them on the main thread.
                        ArrayList matches = new ArrayList();
                        for (Object object : originalData) {
                            Modems md = (Modems) object;
                            // The match is a case-insensitive substring test, so the constraint
                            // "AB" matches a brand "xabc".
                            if (md.getBrand().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    md.getModel().toLowerCase().contains(constraint.toString().toLowerCase()))
                                matches.add(md);
                        }

                        results.values = matches;
                        results.count = matches.size();
                        return results;
                    }
                } catch (Exception ignored) {
                }
            }

            results.values = originalData;
            results.count = originalData.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Swapping the reference here, on the main thread, keeps the adapter from reading
                // a list while performFiltering is still building it.
                filteredData = (ArrayList) results.values;
                notifyDataSetChanged();
            } catch (Exception ignored) {
            }
        }
    }

    class ViewHolder {
        TextView company;
        TextView model;
        TextView username;
        TextView password;
    }
}
