package com.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltelor.bean.CandidatesListBean;
import com.cymevan.ysrcongressparty.R;

import java.util.ArrayList;

/**
 * Binds each CandidatesListBean to one row showing constituency and member name. Rows appear in
 * list order.
 */
public class CandidatesListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    ArrayList<CandidatesListBean> adddata;
    Context context;

    /**
     * Keeps the caller's list by reference, so later changes to it appear after
     * notifyDataSetChanged(). A null list makes getCount() throw.
     */
    public CandidatesListAdapter(Context mainActivity,
                                 ArrayList<CandidatesListBean> adddata) {
        mInflater = LayoutInflater.from(mainActivity);
        this.adddata = adddata;
        context = mainActivity;
    }

    @Override
    public int getCount() {
        return adddata.size();
    }

    @Override
    public Object getItem(int position) {
        return adddata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it does not stay with an item when the list is reordered
        // or shrinks.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid
        // unneccessary calls
        // to findViewById() on each row.
        final ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no
        // need
        // to reinflate it. We only inflate a new View when the view supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.candidateslistitem, null);
            // Creates a ViewHolder and store references to the two children
            // views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.constancyName = (TextView) convertView
                    .findViewById(R.id.constancyName);
            holder.canName = (TextView) convertView.findViewById(R.id.canName);
            convertView.setTag(holder);
        } else {

            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }

        // Both texts are set on every call because a recycled row still shows the texts of the
        // position it last displayed.
        holder.constancyName.setText(adddata
                .get(position).getConstancyName());
        holder.canName.setText(adddata.get(position)
                .getMemberName());
        return convertView;
    }

    // ViewHolder pattern to avoid unneccessary calls to findViewById()
    // on each row
    static class ViewHolder {
        TextView constancyName, canName;
    }
}
