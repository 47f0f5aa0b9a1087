package com.ta.findlocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Binds each map in the location list to one row, reading its "LocationName" and "Date" keys.
 */
public class ListAdapter extends BaseAdapter {

	DecimalFormat form = new DecimalFormat("0.00");
	private Context mcontext;
    private LayoutInflater inflater;
    List<HashMap<String, String>> mLocationList;

    public class ViewHolder {
        public TextView mLocationNameTxtVw,mLocationDateTxtVw;
        RelativeLayout mDeleteBtn;
    }
    
    /**
     * The list is kept by reference, so the caller's later changes to it appear on the next
     * getView.
     */
    public ListAdapter(Context context, List<HashMap<String, String>> locationList) {
    	mcontext = context;
        inflater = (LayoutInflater)mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLocationList = locationList;
    }
    
    
	@Override
	public int getCount() {
		return mLocationList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
        // A row is inflated only when no recycled view is passed in; the holder kept as its tag
        // saves repeating findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.location_list_row, null);
            
            holder.mLocationNameTxtVw = v.findViewById(R.id.location_name);
            holder.mLocationDateTxtVw = v.findViewById(R.id.location_date);
            
            holder.mDeleteBtn = v.findViewById(R.id.saladback);
            
            v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // A map missing either key sets null text on that row.
        holder.mLocationNameTxtVw.setText(mLocationList.get(position).get("LocationName"));
        holder.mLocationDateTxtVw.setText(mLocationList.get(position).get("Date"));
        
        
		return v;
	}

}
