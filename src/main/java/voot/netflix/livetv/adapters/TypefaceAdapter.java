/*
 * Feeds a list view with one text row per TypefaceItem, each label showing the item's name drawn
 * in that item's own typeface. getView reads the caller's list through itemAt, recycles rows
 * through a ViewHolder tag, and treats an entry named Default as the system default font.
 */
package voot.netflix.livetv.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import voot.netflix.livetv.R;
import voot.netflix.livetv.EditorApplication;
import voot.netflix.livetv.models.TypefaceItem;

public class TypefaceAdapter extends BaseAdapter {

	
	private Context context;
	public LayoutInflater inflater;
	Typeface typeface;
	
	ArrayList<TypefaceItem> items = new ArrayList<TypefaceItem>();
	int selected = -1;
	
	TypefaceItem currentItem;
	
	
	
	
	public TypefaceAdapter(Context context,int resourceId,ArrayList<TypefaceItem> items) {
		
		// Context and items are stored before the font asset loads, so they survive a failure
		// there, which is only printed.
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
	
	public TypefaceItem itemAt(int position){
		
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
	
		
		
		// The label is inflated and cached only when no recycled row is passed in; otherwise the
		// holder saved in its tag is reused.
		if(view==null)
		{
			
			holder = new ViewHolder();
			
			view = inflater.inflate(R.layout.row_layout, null);
			
			holder.layout = (RelativeLayout)view.findViewById(R.id.typeface_row_main_layout);
			
            holder.label = (TextView) view.findViewById(R.id.typeface_row_txt_name);
				
		   

			view.setTag(holder);
		}
			
		else
		{	
			holder = (ViewHolder)view.getTag();

			
		}
		
		
		currentItem = itemAt(position);
		
		String name = currentItem.name.trim();
		
		// Each call overwrites the typeface field, loaded in the constructor, with this row's
		// font.
		typeface = currentItem.typeface;
		
		// The name is trimmed first, so " Default " takes the else branch and shows Default in
		// Typeface.DEFAULT; any other name, even an empty one, is shown in the item's typeface.
		if(!name.equals("Default")){
			
			holder.label.setText(name);
	    	holder.label.setTypeface(typeface);	
			
		}
		
		else
		{
			holder.label.setText("Default");
			holder.label.setTypeface(Typeface.DEFAULT);	
	
		}
		
	
		
		
	
    
       
		
		return view;
	}

	public class ViewHolder {
        RelativeLayout layout;
        
        TextView label;
    }
	
	
	
}
