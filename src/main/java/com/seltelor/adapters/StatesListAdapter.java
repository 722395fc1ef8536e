/*
 * Adapts StatesListBean rows to stateslistitem views, showing only each state's name; partyId
 * stays in the bean, reachable through getItem. Views are recycled through convertView, with the
 * title TextView kept in a ViewHolder tag.
 */
package com.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltelor.bean.StatesListBean;
import com.cymevan.ysrcongressparty.R;

import java.util.ArrayList;

/**
 * One state name per row.
 */
public class StatesListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Held by reference, not copied; the row count and names follow this list.
     */
    ArrayList<StatesListBean> adddata;
    Context context;

    public StatesListAdapter(Context mainActivity, ArrayList<StatesListBean> adddata) {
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
        // Returns the whole bean, so a click handler can read the state's partyId as well as its
        // name.
        return adddata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.stateslistitem, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only stateName is shown; a null name leaves the row's text empty.
        holder.title.setText(adddata.get(position).getStateName());
        return convertView;
    }

    // ViewHolder pattern to avoid unneccessary calls to findViewById()
    // on each row
    static class ViewHolder {
        TextView title;
    }
}
