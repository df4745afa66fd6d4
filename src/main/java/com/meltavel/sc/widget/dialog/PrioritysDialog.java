/*
 * Shows a list of priority levels anchored to the bottom of the screen and reports the tapped row
 * to a caller's listener. The constructor inflates the content view and finds its list. initDialog
 * then binds the data and listener, creates the AlertDialog and sizes its window, so it must run
 * before showDialog, dismissDialog or setOnDialogDismissListener. showDialog puts the content view
 * in place after show(), and a row tap calls the listener and then dismisses the dialog. The
 * showing flag stops a second show while the dialog is open, and checkedPriorityName marks the
 * currently chosen level with a tick.
 */
package com.meltavel.sc.widget.dialog;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 优先级选择弹窗，底部列表展示
 */
public class PrioritysDialog implements AdapterView.OnItemClickListener {
	public MyListAdapter adapter ;
	public Context context ;
	public AlertDialog.Builder builder ;
	public LayoutInflater inflater ;
	public AlertDialog alertDialog ;
	public View contentView ;
	public ListView listView ;
	public Resources resources ;
	public TextView cancelButton ;
	public boolean showing ;
	public PriorityDialogOnClickListener clickListener ;
	/**
	 * Holds the name of the level to mark with the tick. Rows are matched against it by exact,
	 * case-sensitive string equality in getView.
	 */
	public String checkedPriorityName = "" ;

	/**
	 * initDialog replaces this reference with the list passed in. The adapter reads this field on
	 * every call, so it always sees the list given most recently.
	 */
	public List<BusinessLevelRsp.DataBean> dataList = new ArrayList<BusinessLevelRsp.DataBean>() ;
	public interface PriorityDialogOnClickListener{
		/**
		 * selectedIndex is the row position, and id carries the same number because getItemId
		 * returns the position.
		 */
		public void OnPriorityClickListener(View view, int selectedIndex, long id) ;

	}
	public PrioritysDialog(Context context){
		this.context = context ;
		this.resources = this.context.getResources() ;
		this.builder = new AlertDialog.Builder(context) ;
		inflater = LayoutInflater.from(context) ;
		contentView = inflater.inflate(R.layout.priority_dialog_content_view, null) ;
		listView = (ListView) contentView.findViewById(R.id.za_dialog_collection) ;

	}
	public void setOnDialogDismissListener(DialogInterface.OnDismissListener dismissListeners){
		// Works only after initDialog, because alertDialog is created there.
		this.alertDialog.setOnDismissListener(dismissListeners);
	}
	public void initDialog(List<BusinessLevelRsp.DataBean> dataList, PriorityDialogOnClickListener onClickListener){

		this.clickListener = onClickListener ;
		this.dataList = dataList ;
		this.adapter = new MyListAdapter() ;
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The dialog is created with no view of its own; showDialog puts contentView into its
		// window later.
		alertDialog = builder.create() ;
		alertDialog.getWindow().setGravity(Gravity.BOTTOM) ;
		alertDialog.setCanceledOnTouchOutside(true) ;
		// Cancelling by an outside touch or the back key does not pass through dismissDialog. This
		// listener clears showing in that case, so the next showDialog call is not skipped.
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				showing = false ;
			}
		});
		setDialogWidth(alertDialog, context, 25) ;

	}
	public void showDialog(){
		// The flag gates showing, not alertDialog.isShowing(). dismissDialog and cancelling the dialog clear it.
		if(showing){
			return;
		}else {
			showing =
					true ;
		}
		// Replaces the translucent background that setDialogWidth set with a transparent one, so
		// only contentView's own background is visible.
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent) ;
		alertDialog.show() ;
		// This must follow show(), because the AlertDialog installs its own layout while it is
		// being shown. Setting the content afterwards replaces that layout with contentView.
		alertDialog.getWindow().setContentView(contentView) ;
	}
	public void dismissDialog(){
		alertDialog.dismiss() ;
		showing = false ;
	}
	@TargetApi(16)
	public void setZACancelButtonBG(int bg){
		cancelButton.setBackground(resources.getDrawable(bg)) ;

	}
	public void enableButton(boolean cancelButtonEnable, int cancelButtonText_,
							 boolean customButtonEnable, int customButtonText_){
		cancelButton.setText(this.resources.getString(cancelButtonText_)) ;
		cancelButton.setVisibility(cancelButtonEnable?View.VISIBLE:View.GONE) ;

	}

	/**
	 * @tip <p>扩展 AdapterView.OnItemClickListener 的 onItemClick 方法
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// initDialog must have been given a non-null listener. The listener runs before the dialog
		// closes, and dismissDialog then clears showing so the dialog can be shown again.
		clickListener.OnPriorityClickListener(view, position, id);
		dismissDialog();
	}

	/**
	 * @return void
	 * @描述 <p>弹窗宽度</p>
	 */
	public void setDialogWidth(Dialog mDialog, Context context, int margin) {
		Window window = mDialog.getWindow();
		// With a null context the method returns before any change, and the window keeps its
		// default size and background.
		if (context == null) {
			return;
		}
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int screenWidthPx = wm.getDefaultDisplay().getWidth();
		int screenHeightPx = wm.getDefaultDisplay().getHeight();
		WindowManager.LayoutParams params = window.getAttributes();
		// The margin is in pixels. For example, a 1080-pixel-wide screen with a margin of 25 gives
		// a window 1055 pixels wide, anchored to the bottom with wrapped height.
		params.width = screenWidthPx - margin;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(params);
	}

	public class MyListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.item_priority, null);
			TextView mTextView = (TextView)view.findViewById(R.id.tv_content);
			ImageView ic_picked = (ImageView)view.findViewById(R.id.ic_picked);
			BusinessLevelRsp.DataBean priority_item = dataList.get(position);
			mTextView.setText(priority_item.getLevelName());
			// The tick uses INVISIBLE rather than GONE, so unticked rows keep the same space and
			// their text stays aligned.
			if(checkedPriorityName.equals(priority_item.getLevelName())){
				ic_picked.setVisibility(View.VISIBLE);
			}else {
				ic_picked.setVisibility(View.INVISIBLE);
			}
			// The text color is chosen by exact level name. Three known names get blue, the
			// close-work color and red, and any other name falls back to dark gray.
			if (priority_item.getLevelName().equals("标准")){
				mTextView.setTextColor(context.getResources().getColor(R.color.blue));
			}else if (priority_item.getLevelName().equals("紧急")){
				mTextView.setTextColor(context.getResources().getColor(R.color.btn_colse_work));
			}else if (priority_item.getLevelName().equals("非常紧急")){
				mTextView.setTextColor(context.getResources().getColor(R.color.red));
			}else {
				mTextView.setTextColor(context.getResources().getColor(R.color.gray_33));
			}

			return view;
		}
	}

	public void setmCheckedPriorityName(String mCheckedPriorityName) {
		// Before initDialog the adapter is null, so the name is only stored and takes effect once
		// the adapter exists. After that, the list redraws at once.
		this.checkedPriorityName = mCheckedPriorityName;
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
}
