/*
 * Drives five different lists with one ArrayAdapter, picking each list's behaviour through the
 * mode value that the constructor sets. source holds the object that owns the list, and getView
 * casts it to the class its branch expects. holder means different things per mode: the dialog's
 * list view in mode 0, the widget list in mode 3, and in modes 1 and 2 and the default branch the
 * view most recently found inside getView. Mode 2 reads its count and items straight from
 * LockActivity.appList, while the other modes use ArrayAdapter's own data.
 */
package unnamed;

import g.app.gl.al.R;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;


import g.app.gl.al.activity.Help;
import g.app.gl.al.activity.LockActivity;
import g.app.gl.al.activity.StartHelper;

import java.util.ArrayList;

public final class TextItemAdapter extends ArrayAdapter {
    // 0: dialog choice list, 1: help topics, 2: lockable apps, 3: widget items, any other value: start helper items
    public final int mode;
	public final Object source;
	/**
	 * Reset on every getView call in modes 1 and 2 and the default branch, so it only holds a
	 * useful value between its assignment and its use in that same call.
	 */
	public Object holder;
    
	/**
	 * cont provides the app list and becomes source, while context serves as the adapter's
	 * inflation context.
	 */
	public TextItemAdapter(LockActivity cont, LockActivity context) {
        super(context, R.layout.list_item, cont.appList);
        mode = 2;
        source = cont;
	}
	
	/**
	 * Passes android.R.id.text1 so ArrayAdapter's default view-building knows which TextView in
	 * each row gets the text.
	 */
	public TextItemAdapter(DialogBuilder builder, ContextThemeWrapper cw, int id, CharSequence[] arr, RecycleListView listView) {
    	super(cw, id, android.R.id.text1, arr);
    	mode = 0;
    	source = builder;
    	holder = listView;
	}
	
	/**
	 * Whatever type is passed decides which getView branch runs, and that branch casts ctx: it
	 * must be a Help for 1 and a StartHelper for any value outside 0 to 3.
	 */
	public TextItemAdapter(BaseActivity ctx, ArrayList list, int type) {
    	super(ctx, R.layout.list_item_app, list);
    	mode = type;
    	source = ctx;
	}

	/**
	 * The list backs the adapter and is also kept in holder, where mode 3 of getView reads icons
	 * and labels from it.
	 */
	public TextItemAdapter(ArrayList<WidgetItem> list, GestureBackup ctx, Context context) {
		super(context, R.layout.home_list_item, list);
		mode = 3;
		holder = list;
    	source = ctx;
	}

	@Override
	public int getViewTypeCount() {
		switch(mode) {
			case 1: 
				return getCount ();
			case 2: 
				return getCount ();
			case 3: 
				return getCount ();
            default: 
    			return super.getViewTypeCount();
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		switch(mode) {
			case 1: 
				return position;
			case 2: 
				return position;
			case 3: 
				return position;
            default: 
    			return super.getItemViewType(position);
		}
	}
	
	@Override
	public int getCount() {
		switch(mode) {
			// Reads the live size of appList rather than ArrayAdapter's count.
			case 2: {
				return ((LockActivity) source).appList.size();
			}
            default: 
    			return super.getCount();
		}
	}
	
	@Override
    public Object getItem(int position) {
		switch(mode) {
			case 2: {
				return ((LockActivity) source).appList.get(position);
			}
            default: 
    			return super.getItem(position);
		}
    }
	
	@Override
	public long getItemId(int position) {
		switch(mode) {
			case 2: {
				// The item id is simply its position in appList.
				return position;
			}
            default: 
    			return super.getItemId(position);
		}
	}
	
	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		switch(mode) {
			case 0: {
				// Lets ArrayAdapter build the text row, then marks the row checked when the
				// builder's checked array flags it; it only ever sets rows to checked, never
				// unchecks them.
				View v = super.getView(position, convertView, parent);
				if(((DialogBuilder) source).checked != null && ((DialogBuilder) source).checked[position])
					((RecycleListView) holder).setItemChecked(position, true); 
				return v;
			}
			case 1: {
				Help obj = (Help) source;
            	View v = convertView;
            	if(v == null) v = LayoutInflater.from(obj).inflate(R.layout.list_item_app, null, false);
            	try {
                	// If the lookup, the cast or the label access throws, the catch shows
                	// R.string.sample instead.
                	holder = v.findViewById(R.id.item_app_text);
                	((TextView) holder).setText(((IconEntry) obj.items.get(position)).label);
                }
                catch(Exception e) {
                	((TextView) holder).setText(R.string.sample);
				}
            	return v;
			}
			case 2: {
            	LockActivity obj = (LockActivity) source;
            	View v = convertView;
            	// Rows are filled in only when inflated; a recycled view comes back unchanged,
            	// which works because each position has its own view type.
            	if(v == null) {
                	v = obj.getLayoutInflater().inflate(R.layout.list_item, null, false);
                	ImageView iv = v.findViewById(R.id.item_lock);
                	iv.setColorFilter(obj.textColor, PorterDuff.Mode.SRC_ATOP);
                	AppRow lockItem = new AppRow();
                	lockItem.packageName = ((AppInfo) obj.appList.get(position)).packageName;
                	lockItem.lockIcon = iv;
                	// Each inflation adds an AppRow linking the package name to its lock icon, so
                	// appRows gains one entry per newly inflated row.
                	obj.appRows.add(lockItem);
                	// Packages found in lockedApps get a different image resource on their lock
                	// icon.
                	if(CollectionsKt.contains(obj.lockedApps, ((AppInfo) obj.appList.get(position)).packageName)) iv.setImageResource(2131230955);
                    try {
                    	// Falls back to default_icon if the app's icon cannot be set.
                    	holder = v.findViewById(R.id.item_app_icon);
                    	((ImageView) holder).setImageDrawable(((AppInfo) obj.appList.get(position)).icon);
                    }
                    catch(Exception e) {
                    	((ImageView) holder).setImageResource(R.drawable.default_icon);
					}
                    try {
                    	// obj.titleText is replaced on every inflation, so it ends up on the most
                    	// recently inflated row.
                    	obj.titleText = (TextView) v.findViewById(2131362230); 
                    	obj.titleText.setText(((AppInfo) obj.appList.get(position)).label);
                    	obj.titleText.setTextColor(obj.textColor);
                    }
                    catch(Exception e) {
                    	obj.titleText.setText(2131951678);
					}
            	}
            	return v;
			}
			case 3: {
                ArrayList<WidgetItem> items = (ArrayList<WidgetItem>) holder;
				View v = convertView;
            	// Unlike mode 2, icon and label are set again on every call, taken from the list
            	// kept in holder.
            	if(v == null) v = LayoutInflater.from((Context) ((GestureBackup) source).context).inflate(R.layout.home_list_item, null, false);
			    ImageView icon = (ImageView) v.findViewById(R.id.item_widget_icon);
			    TextView label = (TextView) v.findViewById(2131362667);
			    icon.setImageDrawable(items.get(position).icon);
                label.setText(items.get(position).label);
				return v;
			}
			default: {
            	// Same pattern as mode 1, except the labels come from StartHelper's StartItem
            	// entries.
            	StartHelper obj = (StartHelper) source;
            	View v = convertView;
            	if(v == null) v = LayoutInflater.from(obj).inflate(R.layout.list_item_app, null, false);
            	try {
                	holder = v.findViewById(R.id.item_app_text);
                	((TextView) holder).setText(((StartItem) obj.items.get(position)).label);
                }
                catch(Exception e) {
                	((TextView) holder).setText(R.string.sample);
				}
            	return v;
			}
		}
    }
}
