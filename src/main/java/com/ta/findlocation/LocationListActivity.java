package com.ta.findlocation;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.ta.findlocation.db.DatabaseHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Lists rows of the "locations" table. Tapping a row's front opens directions to it, tapping its
 * back view deletes it, and opening it to the right shares a directions link.
 */
public class LocationListActivity extends Activity {

	DatabaseHelper dbh;
	EditText mCurrentLocationEditText;
	Button mAddLocationButton;
	ImageView  mInfoimageView;
	ListView mLocationListView;
	
	
	private SwipeListView mLocationHistoryList;
	
	List<HashMap<String, String>> mLocationList;
	
	ListAdapter mLocationAdapter;
	
	GPSTracker mGpsTracker;
	
	public void turnGPSOn(){
		
		try {
		    Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
		    intent.putExtra("enabled", true);
		    sendBroadcast(intent);

		    String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		    if(!provider.contains("gps")){ //if gps is disabled
		        final Intent poke = new Intent();
		        poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider"); 
		        poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
		        poke.setData(Uri.parse("3")); 
		        sendBroadcast(poke);
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		turnGPSOn();
		
		mGpsTracker = new GPSTracker(LocationListActivity.this);
		
		setContentView(R.layout.activity_location_list);

		dbh = new DatabaseHelper(getApplicationContext(), "location", null, 1);
		
		mCurrentLocationEditText = findViewById(R.id.location_add_editText);
		mAddLocationButton = findViewById(R.id.location_add_button);
		
		mInfoimageView = findViewById(R.id.info_btn);
		
	    mInfoimageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent helpintent = new Intent(LocationListActivity.this,HelpActivity.class);
				startActivity(helpintent);
			}
		});
	    
	    
		// Created once and afterwards only cleared and refilled, so every adapter built in
		// refreshList points at this same list.
		mLocationList = new ArrayList<HashMap<String, String>>();
		
		mAddLocationButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty title is refused; a title made only of spaces passes this check.
				if(mCurrentLocationEditText.getText().toString().length() > 0){
					saveLocation();
				}else{
					Toast.makeText(LocationListActivity.this, "Please enter title for location", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		
		mLocationHistoryList = findViewById(R.id.listView_for_salad);
        
        mLocationHistoryList.setSwipeListViewListener(new BaseSwipeListViewListener() {
            @Override
            public void onClickFrontView(int position) {
            	
            	mGpsTracker.getLocation();

            	Log.e("Current location", mGpsTracker.getLatitude()+","+mGpsTracker.getLongitude());
            	
            	double saveLat = 0.0;
        		double saveLong = 0.0;
        		
        		// If Lat or Long is null or cannot be parsed, the destination stays 0.0,0.0 and
        		// the link is still built.
        		try{
        		saveLat = Double.parseDouble(mLocationList.get(position).get("Lat")); 
        		saveLong = Double.parseDouble(mLocationList.get(position).get("Long")); 
        		}catch(Exception e){
        			
        		}
        		
        		// The saved point is the destination and the tracker's fix is the start. Saved
        		// 51.5,-0.12 with current 51.4,-0.10 gives daddr=51.5,-0.12&saddr=51.4,-0.1.
        		String url = "http://maps.google.com/maps?daddr=" + 
        				saveLat + "," + saveLong
                        + "&saddr=" + mGpsTracker.getLatitude() + "," + mGpsTracker.getLongitude();
     
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            // The explicit class name means only that Maps activity receives the intent.
            intent.setClassName("com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
            startActivity(intent);
     
              }

            @Override
            public void onClickBackView(int position) {
                deleteLocation(position);
            }

            @Override
            public void onMove(int position, float x) {
                super.onMove(position, x);
            }

            @Override
            public int onChangeSwipeMode(int position) {
                return super.onChangeSwipeMode(position);
            }

            @Override
            public void onOpened(int position, boolean toRight) {
                super.onOpened(position, toRight);
                
            	Log.e("onOpened toRight ", toRight+"");
                if (toRight) {
                	// Rebuilding the adapter closes the swiped row. The list is not reloaded here,
                	// so position still points at the same entry.
                	refreshList();
                	
                	double saveLat = 0.0;
            		double saveLong = 0.0;
            		
            		try{
            		saveLat = Double.parseDouble(mLocationList.get(position).get("Lat")); 
            		saveLong = Double.parseDouble(mLocationList.get(position).get("Long")); 
            		}catch(Exception e){
            			
            		}
            		
            		String url = "http://maps.google.com/maps?daddr=" + 
            				saveLat + "," + saveLong
                            + "&saddr=" + mGpsTracker.getLatitude() + "," + mGpsTracker.getLongitude();
         
            		shareIt(url);
                }
            }
        });
		
		// Must run last, because it needs dbh and mLocationHistoryList to be assigned.
		getDataFromDb();
	}
	
	private void shareIt(String url) {  
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My Location");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
		} 
	
	/**
	 * Saves the typed name, the formatted current date and the tracker's coordinates, then reloads
	 * the list, clears the field and hides the keyboard. insert returns -1 when it fails, which
	 * triggers the toast.
	 */
	void saveLocation(){
		String locationName = mCurrentLocationEditText.getText().toString();
		SQLiteDatabase db = new DatabaseHelper(getApplicationContext(), "location", null, 1).getWritableDatabase();
    	ContentValues values = new ContentValues();

    	values.put("LocationName", locationName);
    	values.put("Date", getCurrentDate());
    	values.put("Lat", mGpsTracker.getLatitude());
    	values.put("Long", mGpsTracker.getLongitude());

        long rowid = db.insert("locations", null, values);
        if (rowid <= 0) {
        	Toast.makeText(getApplicationContext(), "not inserted " + rowid, Toast.LENGTH_LONG).show();
        }
        db.close();
        
        getDataFromDb();
        
        mCurrentLocationEditText.getText().clear();
        closeVirtualKeyBoard();
	}
	
	String getCurrentDate(){
		
		DateFormat df = DateFormat.getDateTimeInstance();
		
		Calendar c = Calendar.getInstance();
		
		return df.format(c.getTime());
	}
	
	/**
	 * position indexes mLocationList; the row is deleted by its stored "ID". The reload afterwards
	 * keeps list positions matching the table again.
	 */
	void deleteLocation(int position){
		Log.e("DELETE Record ID..",position+","+mLocationList.get(position).get("ID"));
		
		SQLiteDatabase db = dbh.getWritableDatabase();
		int number = db.delete("locations", "ID = ?", new String[] { mLocationList.get(position).get("ID") });
        if (number <= 0) {
        	Toast.makeText(getApplicationContext(), "not removed " + number, Toast.LENGTH_LONG).show();
        }
        db.close();	
        getDataFromDb();
	}
	
	/**
	 * Clears the list before refilling it, so repeated calls never duplicate entries. Rows come in
	 * the table's default order.
	 */
	private void getDataFromDb() {
		SQLiteDatabase db = dbh.getReadableDatabase();

        Cursor cursor = db.query("locations", null, null, null, null, null, null);
        
        mLocationList.clear();
        if (cursor.moveToFirst()) {
            do {
            	HashMap<String, String> location = new HashMap<String, String>();
            	
                // ID is kept as a string so it can be passed directly as the delete
                // where-argument.
                location.put("ID", cursor.getInt(cursor.getColumnIndexOrThrow("ID"))+"");
                
                location.put("LocationName", cursor.getString(cursor.getColumnIndexOrThrow("LocationName")));
                // Coordinates are read back as text and parsed only when a row is used.
                location.put("Lat", cursor.getString(cursor.getColumnIndexOrThrow("Lat")));
                location.put("Long", cursor.getString(cursor.getColumnIndexOrThrow("Long")));
                location.put("Date", cursor.getString(cursor.getColumnIndexOrThrow("Date")));
                
                mLocationList.add(location);
                
            } while (cursor.moveToNext());
        }
        cursor.close();
        
        refreshList();
	}
	
	void closeVirtualKeyBoard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(
			    INPUT_METHOD_SERVICE);
			if(imm!= null){
	        // The keyboard is hidden only when the input method is active and some view has focus.
	        if(imm.isActive() && imm.isAcceptingText()){
				View view = this.getCurrentFocus();
			    if (view != null) {
			        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			    }
	        }
	    }
	}
	
	void refreshList(){
		// Open items are closed only when rows exist. A new adapter is then built and the swipe
		// settings are applied again on every call.
		if(mLocationHistoryList != null && mLocationHistoryList.getChildCount() > 0){
			mLocationHistoryList.closeOpenedItems();
        }
		
		mLocationAdapter = new ListAdapter(LocationListActivity.this, mLocationList);
    	mLocationHistoryList.setAdapter(mLocationAdapter);
    	mLocationHistoryList.setSwipeMode(1);
    	mLocationHistoryList.setAnimationTime(200);
    	mLocationHistoryList.setSwipeOpenOnLongPress(false);
	}
}
