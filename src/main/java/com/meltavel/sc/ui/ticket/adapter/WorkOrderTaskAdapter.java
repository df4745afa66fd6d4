/*
 * Builds the rows of a work-order history list. Each FlowEntity becomes one step of a vertical
 * timeline, with its title, images, people, signature or star rating chosen by the entry's
 * ticketState. The WorkOrderEntity supplies the submitter, address and content for the creation
 * step. The total passed in decides which ASSIGNED step is titled as the first assignment and
 * which as a reassignment. Image taps go through gotoBigImage to VideoImageActivity with the
 * tapped index, and a signature tap opens SpaceImageDetailActivity.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltavel.sc.R;
import com.meltavel.sc.entity.FlowEntity;
import com.meltavel.sc.entity.ResourcesEntity;
import com.meltavel.sc.entity.WorkOrderEntity;
import com.meltavel.sc.ui.ticket.photo.SpaceImageDetailActivity;
import com.meltavel.sc.ui.ticket.videoimage.VideoImageActivity;
import com.meltavel.sc.widget.view.SquareCenterImageView;
import com.meltavel.sc.componentservice.view.StarBarView;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.dralavel.library.widget.CropCircleTransformation;

import java.util.ArrayList;

public class WorkOrderTaskAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<FlowEntity> mList;
	/**
	 * Read only by the NOTASSIGNED branch, which shows the submitter's name, phone, address and
	 * content.
	 */
	private WorkOrderEntity workOrderEntity;
	/**
	 * Counts the ASSIGNED rows from position 0 up to the current row. When the count reaches total, the row is titled 分配工单,
	 * and earlier ones get 转派工单. For example, with total 3, the first two ASSIGNED rows say 转派 and
	 * the third says 分配. The count is taken from the list, so it holds whatever order rows are built in.
	 */
	int procress ;
	/**
	 * Set only in the constructor; setmList leaves it as it is, so a new list keeps the old total.
	 */
	int total=0;
	public WorkOrderTaskAdapter(Context context, ArrayList<FlowEntity> list,
								WorkOrderEntity mWorkOrderEntity,int total) {
		mContext = context;
		inflater=LayoutInflater.from(context);
		mList = list;
		workOrderEntity = mWorkOrderEntity;
		workOrderEntity=mWorkOrderEntity;
		procress=0;
		this.total=total;
	}

	/**
	 * Replaces the rows and redraws them; the ASSIGNED count is rebuilt from the new list as rows
	 * are drawn.
	 */
	public void setmList(ArrayList<FlowEntity> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids follow positions rather than entries.
		return position;
	}

	/**
	 * Ignores convertView and inflates a fresh row every time, so each branch below only changes
	 * the views it needs. Anything left alone keeps its value from the layout.
	 */
	@Override
	public View getView(int positon, View convertView, ViewGroup parent) {
		if(positon ==0 ){
			procress=0;
		}

		View view = inflater.inflate(R.layout.item_work_order_detail, null);
		FlowEntity flow = mList.get(positon);
		// Logs the current ASSIGNED count and the total for every row built.
		YcLogUtil.e("测试："+procress+"  "+total);
		ImageView ic_schedule = (ImageView) view.findViewById(R.id.ic_schedule);
		View ic_schedule_line = view.findViewById(R.id.ic_schedule_line);
		TextView tv_sign = (TextView) view.findViewById(R.id.tv_sign);
		TextView tv_state_name = (TextView) view.findViewById(R.id.tv_state_name);
		StarBarView tv_StarBarView = (StarBarView) view.findViewById(R.id.tv_StarBarView);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		TextView tv_stateUser = (TextView) view.findViewById(R.id.tv_stateUser);
		TextView tv_stateUserName = (TextView) view.findViewById(R.id.tv_stateUserName);
		TextView tv_areaAddress = (TextView) view.findViewById(R.id.tv_areaAddress);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		ImageView signature_image = (ImageView) view.findViewById(R.id.signature_image);
		// Hidden by default; only a PROCESSED row with a signature URL shows it.
		signature_image.setVisibility(View.GONE);
		RelativeLayout rr_userInfo = (RelativeLayout) view.findViewById(R.id.rr_userInfo);

		RecyclerView image_recyclerView = (RecyclerView) view.findViewById(R.id.image_recyclerView);

		final RecyclerView signature_recyclerView = (RecyclerView) view.findViewById(R.id.signature_recyclerView);
		// Both image strips scroll horizontally.
		image_recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
		signature_recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
		// Row 0 gets the end-marker icon, and every other row gets the plain schedule icon.
		if(positon==0){
			ic_schedule.setImageResource(R.mipmap.ic_schedule_end);
		}else{
			ic_schedule.setImageResource(R.mipmap.ic_schedule);
		}
		// The last row hides the connecting line so the timeline stops there. With three rows,
		// rows 0 and 1 show the line and row 2 does not; a single row gets both the end icon and
		// no line.
		if(positon==mList.size()-1){
			ic_schedule_line.setVisibility(View.GONE);
		}else{
			ic_schedule_line.setVisibility(View.VISIBLE);

		}
		// States are matched by exact string. A state outside these six gets only the common steps
		// at the end: content and time.
		if(flow.ticketState.equals("NOTASSIGNED")){
			tv_StarBarView.setVisibility(View.GONE);
//创建工单
			tv_state_name.setText("创建工单");
			// Name and phone are joined with no separator, so the label reads 提报人: followed by the
			// name and then the digits.
			if (!TextUtils.isEmpty(workOrderEntity.submitUserName)
					&& !TextUtils.isEmpty(
					workOrderEntity.submitUserPhone)) {
				tv_stateUser
						.setText("提报人: " + workOrderEntity.submitUserName
								+ workOrderEntity.submitUserPhone);
			}
			TaskImageAdapter taskImageAdapter = new  TaskImageAdapter(mContext );
			taskImageAdapter.setData(flow.resources);
			image_recyclerView.setAdapter(taskImageAdapter);
			image_recyclerView.setVisibility(View.VISIBLE);
			if (TextUtils
					.isEmpty(workOrderEntity.submitAddress)) {
				tv_areaAddress.setVisibility(View.GONE);
			} else {
				tv_areaAddress
						.setText(workOrderEntity.submitAddress);
				tv_areaAddress.setVisibility(View.VISIBLE);
			}

			tv_content.setText(workOrderEntity.submitContent);

			ArrayList<ResourcesEntity> processArray =new ArrayList<>();
			processArray = flow.resources;
			// The final local lets the anonymous listener capture this row's resource list. The
			// tap index then refers to the same list that the strip was given.
			final ArrayList<ResourcesEntity> finalProcessArray = processArray;
			taskImageAdapter
					.setOnRecyclerViewItemClickListener(new LoadMoreAdapter.OnRecyclerViewItemClickListener() {
						@Override
						public void onItemClick(
								View view,
								int indexOfData) {
							gotoBigImage(indexOfData,
									finalProcessArray);
						}
					});
			rr_userInfo.setVisibility(View.VISIBLE);

		}
		else	if(flow.ticketState.equals("ASSIGNED")){
			tv_StarBarView.setVisibility(View.GONE);
			// The count includes this row, so the first ASSIGNED row compares 1
			// against total.
			procress=0;
			// The loop runs from 0 through the current position inclusive, so rows earlier in the
			// list decide the count whatever order rows are built in.
			for(int i=0;i<=positon;i++){
				if(mList.get(i).ticketState.equals("ASSIGNED")){
					procress=procress+1;
				}
			}
			//分配工单
			if(procress!=total){
				tv_state_name.setText("转派工单");

			}else{
				tv_state_name.setText("分配工单");
			}

			if (!TextUtils.isEmpty(flow.processUser.name)
					&& !TextUtils.isEmpty(
					flow.processUser.phone)) {
				tv_stateUser
						.setText("处理人: " + flow.processUser.name
								+ flow.processUser.phone);
			}
			tv_state_name .setVisibility(View.VISIBLE);
			// The address text view is reused here to show the handler's department.
			tv_areaAddress.setText(flow.processUser.deptName);
			rr_userInfo.setVisibility(View.VISIBLE);
		}
		else	if(flow.ticketState.equals("PROCESSING")){
			// The processing step shows its images but hides the user info block.
			tv_StarBarView.setVisibility(View.GONE);

			TaskImageAdapter taskImageAdapter = new  TaskImageAdapter(mContext );
			taskImageAdapter.setData(flow.resources);
			image_recyclerView.setAdapter(taskImageAdapter);
			ArrayList<ResourcesEntity> processArray =new ArrayList<>();
			processArray = flow.resources;
			final ArrayList<ResourcesEntity> finalProcessArray = processArray;
			taskImageAdapter
					.setOnRecyclerViewItemClickListener(new LoadMoreAdapter.OnRecyclerViewItemClickListener() {
						@Override
						public void onItemClick(
								View view,
								int indexOfData) {
							gotoBigImage(indexOfData,
									finalProcessArray);
						}
					});

			image_recyclerView.setVisibility(View.VISIBLE);
			//处理工单
			tv_state_name.setText("处理工单");
			rr_userInfo.setVisibility(View.GONE);
		}
		else	if(flow.ticketState.equals("PROCESSED")){
			image_recyclerView.setVisibility(View.VISIBLE);
			tv_StarBarView.setVisibility(View.GONE);
			TaskImageAdapter taskImageAdapter = new  TaskImageAdapter(mContext );
			ArrayList<ResourcesEntity> processArray =new ArrayList<>();
			processArray = flow.resources;
			final ArrayList<ResourcesEntity> finalProcessArray = processArray;
			taskImageAdapter
					.setOnRecyclerViewItemClickListener(new LoadMoreAdapter.OnRecyclerViewItemClickListener() {
						@Override
						public void onItemClick(
								View view,
								int indexOfData) {
							gotoBigImage(indexOfData,
									finalProcessArray);
						}
					});
			taskImageAdapter.setData(flow.resources);
			image_recyclerView.setAdapter(taskImageAdapter);
			//完结工单
			tv_state_name.setText("完结工单");

			// A non-empty signature URL shows the signature label and a circular thumbnail, loaded
			// by Glide with a 1000 ms cross-fade. Otherwise both are hidden.
			if (!TextUtils.isEmpty(flow.signature.url)) {
				tv_sign.setVisibility(View.VISIBLE);
			 // Copied into a final local so the click listener can capture it.
			 final	String  url = flow.signature.url;
				signature_image.setVisibility(View.VISIBLE);
				Glide.with(mContext)
						.load(flow.signature.url)
						.bitmapTransform(new CropCircleTransformation(mContext))
						.crossFade(1000)
						.into(signature_image);
				signature_image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> large = new ArrayList<String>();
						large.add(url);
						SquareCenterImageView imageView = new SquareCenterImageView(mContext );
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						Intent intent = new Intent( mContext, SpaceImageDetailActivity.class);
						// The viewer gets a one-element list holding the signature URL, starting
						// at index 0.
						intent.putExtra("images", large);
						intent.putExtra("position", 0);
						intent.putExtra("isShowRightBtn", true);
						intent.putExtra("showRight.key", false);
						mContext.startActivity(intent);
					}
				});
			}else{
				signature_image.setVisibility(View.GONE);
				tv_sign.setVisibility(View.GONE);
			}
			rr_userInfo.setVisibility(View.GONE);
		}
		else	if(flow.ticketState.equals("DONE")){
			// The rated step shows only the star bar, without the signature or user info.
			tv_sign.setVisibility(View.GONE);
			tv_state_name.setText("完结并评价");
			tv_StarBarView.setVisibility(View.VISIBLE);
			rr_userInfo.setVisibility(View.GONE);
			// The star count arrives as a string and is parsed to a float, so "4" becomes 4.0. A
			// non-numeric value throws NumberFormatException, and a null comment leaves the bar at
			// its default mark.
			if(flow.comment!=null){
				tv_StarBarView
						.setStarMark(Float.parseFloat(flow.comment.starts));
			}
			tv_StarBarView.setIndicator(true);

		}
		else	if(flow.ticketState.equals("CLOSED")){
			// The closing step shows its images and hides the user info and stars.
			TaskImageAdapter taskImageAdapter = new  TaskImageAdapter(mContext );
			ArrayList<ResourcesEntity> processArray =new ArrayList<>();
			processArray = flow.resources;
			final ArrayList<ResourcesEntity> finalCloseResource = processArray;
			taskImageAdapter
					.setOnRecyclerViewItemClickListener(new LoadMoreAdapter.OnRecyclerViewItemClickListener() {
						@Override
						public void onItemClick(
								View view,
								int indexOfData) {
							gotoBigImage(indexOfData,
									finalCloseResource);
						}
					});
			taskImageAdapter.setData(flow.resources);
			image_recyclerView.setAdapter(taskImageAdapter);
			image_recyclerView.setVisibility(View.VISIBLE);
			tv_state_name.setText("关闭工单");
			rr_userInfo.setVisibility(View.GONE);
			tv_StarBarView.setVisibility(View.GONE);
		}

		//描述
		if(!TextUtils.isEmpty(flow.content)){
			tv_content.setText(flow.content);
		}else{
			tv_content.setVisibility(View.GONE);
		}

		tv_time.setText(flow.createdTime);
		return view;
	}

	/**
	 * Sends the whole resource list and the tapped index in one bundle under the keys
	 * VideoImageActivity and position, so the viewer can start at the tapped item.
	 */
	private void gotoBigImage(int indexOfData, ArrayList<ResourcesEntity> finalCloseResource) {
		Intent intent1 = new Intent(mContext, VideoImageActivity. class);
		Bundle bundle1 = new Bundle();
		bundle1.putSerializable(
              "VideoImageActivity",
				finalCloseResource);
		bundle1.putSerializable(
				"position", indexOfData);
		intent1.putExtras(bundle1);
		mContext.startActivity(intent1);
	}
}
