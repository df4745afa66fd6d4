/*
 * Serializable group of ImageItem entries under one bucket name; nothing here keeps count in step
 * with the list size.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 结构:
 * 包含相册文件夹 和 每个文件夹下包含几张照片。
 * */
public class ImageBucket implements Serializable {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
