/*
 * Feeds a list view with one row per BitmapItem, each row showing that item's bitmap in an image
 * view. The constructor stores the caller's list and a layout inflater. getCount, getItem and
 * getView all read that list through itemAt, and getView reuses recycled rows by keeping their
 * child views in a ViewHolder tag.
 */
package voot.netflix.livetv.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import voot.netflix.livetv.R;
import voot.netflix.livetv.EditorApplication;
import voot.netflix.livetv.models.BitmapItem;

public class FrameAdapter extends BaseAdapter {

	
	private Context context;
	public LayoutInflater inflater;
	Typeface typeface;
	
	ArrayList<BitmapItem> items = new ArrayList<BitmapItem>();
	int selected = -1;
	
	BitmapItem currentItem;
	
	
	
	
	public FrameAdapter(Context context,int resourceId,ArrayList<BitmapItem> items) {
		
		// Context and items are assigned before the font loads, so they stay set even if loading
		// the asset throws; any exception is only printed.
		try{
			
    		this.context = context;
			this.items = items;
			
			typeface = Typeface.createFromAsset(this.context.getAssets(),EditorApplication.defaultFontFile);
			
			
			inflater = (LayoutInflater) context
    				.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
    						
    	} 
	    catch (Exception e) 
    	{
    		e.printStackTrace();
    	}
	 
	}
	
	public BitmapItem itemAt(int position){
		
		// Positions outside 0 to size minus one make ArrayList throw IndexOutOfBoundsException.
		return items.get(position);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		
		return itemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		ViewHolder holder;
	
		Bitmap bitmap;
		
		
		// A null view means there is no recycled row, so one is inflated and its children are
		// cached in a holder tag; reused rows then skip findViewById.
		if(view==null)
		{
			
			holder = new ViewHolder();
			
			view = inflater.inflate(R.layout.frames_row, null);
			
			holder.layout = (RelativeLayout)view.findViewById(R.id.frames_row_main_layout);
			
            holder.image = (ImageView) view.findViewById(R.id.frames_row_image);
				
		   

			view.setTag(holder);
		}
			
		else
		{	
			holder = (ViewHolder)view.getTag();

			
		}
		
		
		currentItem = itemAt(position);
	
		bitmap  = currentItem.bitmap;
		holder.image.setImageBitmap(bitmap);
    
       
		
		return view;
	}

	public class ViewHolder {
        RelativeLayout layout;
        ImageView image;
    }
	
	
	
}
