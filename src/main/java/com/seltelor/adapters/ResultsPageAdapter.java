/*
 * Binds a list of candidate result records to rows of the resultspageitem layout, one row per list
 * element. getView inflates a row only when no recycled view is offered, caches the row's five
 * text views in a ViewHolder stored as the row's tag, and on every call rewrites all five texts
 * from the record at the given position, so a recycled row never keeps values from its earlier
 * position.
 */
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

public class ResultsPageAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so getCount and getView see any later changes made to the
     * caller's list.
     */
    ArrayList<CandidatesListBean> adddata;
    Context context;

    public ResultsPageAdapter(final Context mainActivity, ArrayList<CandidatesListBean> adddata) {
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
        // The position doubles as the id, so a record's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.resultspageitem, null);
            holder = new ViewHolder();
            holder.constancyName = (TextView) convertView.findViewById(R.id.constancyName);
            holder.canName = (TextView) convertView.findViewById(R.id.CanName);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.polledVotes = (TextView) convertView.findViewById(R.id.polledVotes);
            holder.gettingVotes = (TextView) convertView.findViewById(R.id.gettingVotes);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        holder.constancyName.setText(adddata.get(position).getConstancyName());
        holder.canName.setText(adddata.get(position).getMemberName());
        holder.status.setText(adddata.get(position).getWinningStatus());
        // Each label is joined to its count by string concatenation, e.g. a count of 1200 shows as
        // "Polled Votes  1200".
        holder.polledVotes.setText("Polled Votes  " + adddata.get(position).getPolledVotes());
        holder.gettingVotes.setText("Votes Gained  " + adddata.get(position).getGettingVotes());
        return convertView;
    }

    // ViewHolder pattern to avoid unneccessary calls to findViewById()
    // on each row
    static class ViewHolder {
        TextView constancyName, canName, status, polledVotes, gettingVotes;
    }
}
