package com.meltavel.sc.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 传递过程中的实体模型
 * */
public class ImageItem implements Serializable{
	//id
	public int id;
	//名称
	public String name;
	//路径
	public String path;
	//缩略图路径
	public String thumbnailPath;
	//标题
	public String title;
	public String displayName;
	//内容类型
	public String mimeType;
	//大小
	public long size;
	public String bucketName;
	//视频分辨率
	public String resolution;
	//视频时长
	public long duration;
	//演唱者
	public String artist;
	//选中与否
	public boolean isSelected = false;
	//是否是视频
	public boolean isVideo = false;
	/**
	 * Bitmap is not Serializable, so this field must be null whenever the item is serialized.
	 */
	public Bitmap bitmap;
	//图片id
	public String imageId;

}
