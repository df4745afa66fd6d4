/*
 * Reads the device media store into ImageItem lists. A static query collects videos with their
 * thumbnail bitmaps, and an instance query collects images from folders that pass a name filter.
 * The instance methods use the ContentResolver set by init, so init must run on the shared
 * instance from getHelper before getAllImagesList or queryThumbnails. getAllImagesList first fills
 * imageIdToPath with thumbnail paths keyed by image id, then builds the image list.
 */
package com.meltavel.sc.ui.ticket.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.meltavel.sc.ZSQApp;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.meltavel.sc.entity.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 照片列表工类
 */

public class PhotoListHelper {
    public final String TAG = PhotoListHelper.class.getSimpleName();

    /**
     * Created lazily by getHelper: the first call makes it and later calls return the same object.
     */
    public  static  PhotoListHelper instance;//单例模式
    public Context context;
    public ContentResolver contentResolver;
    public ArrayList<ImageItem> imageList; //图片的列表
    /**
     * Static and reused: each getVideoList call clears and refills this same list and returns it,
     * so references returned earlier show the new contents.
     */
    public static ArrayList<ImageItem> mVideoList = new ArrayList<>();//存放视频
    /**
     * Keys are image ids as strings; values are the thumbnail file paths from the thumbnails
     * table.
     */
    public HashMap<String, String> imageIdToPath = new HashMap<>();//图片id--缩略图路径

    public PhotoListHelper() {
    }

    public static PhotoListHelper getHelper() {  //单例模式、
        if (instance == null) {
            instance = new PhotoListHelper();
        }
        return instance;
    }

    /**
     * 获取SD卡所有视频
     * */
    public static ArrayList<ImageItem> getVideoList(){
        if(mVideoList!=null && mVideoList.size()>0){
            mVideoList.clear();
        }

        // Queries all videos on external storage, sorted by title, through the application
        // instance rather than the helper's context, so it works without init.
        Cursor videoCursor = ZSQApp.getInstance().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                MediaStore.Video.Media.TITLE);
        try {
            videoCursor.moveToFirst();
            while (!videoCursor.isAfterLast()) {
                ImageItem mGroupItem = new ImageItem();
                mGroupItem.id = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                mGroupItem.displayName = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                mGroupItem.title = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                mGroupItem.mimeType = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                mGroupItem.path = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                mGroupItem.duration = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                mGroupItem.size = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                Bitmap bitmap = null;
                try {
                    // A failure to read a frame is caught here so one bad file does not end the
                    // loop; a null frame falls back to the system thumbnail below.
                    bitmap = getVideoThumb(mGroupItem.path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mGroupItem.bitmap = bitmap;
                mGroupItem.isVideo = true;
                if (bitmap == null) {
                    // The fallback thumbnail is the system micro thumbnail scaled and cropped to
                    // 500 by 500.
                    mGroupItem.bitmap =getVideoThumbnail(mGroupItem.path,500,500,MediaStore.Video.Thumbnails.MICRO_KIND);
                }
                //根据条件添加视频
                if(mGroupItem.duration >3 && mGroupItem.duration <= 10000 ){
                    mVideoList.add(mGroupItem);
                }
                videoCursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (videoCursor!=null && !videoCursor.isClosed()) {
                videoCursor.close();
            }
            // Returning from finally hands back the list with whatever was added before, even when
            // the loop threw.
            return mVideoList;
        }
    }

    //获取视频的第一帧画面
    public  static Bitmap getVideoThumb(String path) {
        // Asks the retriever for a representative frame; setDataSource throws on a path it cannot
        // open, which getVideoList catches.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }
    /*
    *   获取视频缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                           int kind) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        // OPTIONS_RECYCLE_INPUT recycles the intermediate bitmap from createVideoThumbnail once it
        // has been cropped and scaled to width by height.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }




    /**
     * Needs init to have set contentResolver; it loads the image thumbnails into imageIdToPath.
     */
    public final void queryThumbnails() {
        String[] projection = new String[]{
                MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA
        };
        Cursor thumbnails = contentResolver.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null);

        cacheThumbnails(thumbnails);
    }

    //cacheThumbnails
    public final void cacheThumbnails(Cursor thumbCursor) {
        // An empty cursor leaves the map unchanged; entries from earlier calls stay, and a
        // repeated image id keeps the last path read.
        if (thumbCursor.moveToFirst()) {
            int idColumn = thumbCursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
            int imageIdColumn = thumbCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataColumn = thumbCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            do {
                long id = thumbCursor.getInt(idColumn);
                int image_id = thumbCursor.getInt(imageIdColumn);
                String data = thumbCursor.getString(dataColumn);
                imageIdToPath.put(image_id + "", data);
            } while (thumbCursor.moveToNext());
        }
    }


    //通过系统媒体库加载sd中全部照片
    public ArrayList<ImageItem> getAllImagesList() {
        // A new list is made on each call, so imageList holds only the result of the latest scan.
        imageList = new ArrayList<>();
        ImageItem imageInfo;
        long start = System.currentTimeMillis();

        // The thumbnail map is filled before the image query runs.
        queryThumbnails();
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.PICASA_ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null);
        if (cursor.moveToFirst()) {
            int imageIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
            int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int bucketDisplayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int picasaIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.PICASA_ID);

            // Get the field values
            int totalNum = cursor.getCount();
            do {
                String imageId = cursor.getString(imageIdColumn);
                String name = cursor.getString(nameColumn);
                String path = cursor.getString(dataColumn);
                String title = cursor.getString(titleColumn);
                String size = cursor.getString(sizeColumn);
                String bucketName = cursor.getString(bucketDisplayNameColumn);
                String bucketId = cursor.getString(bucketIdColumn);
                String picasaId = cursor.getString(picasaIdColumn);

                imageInfo = new ImageItem();
                imageInfo.imageId = imageId;
                imageInfo.path = path;
                imageInfo.bucketName = bucketName;
                imageInfo.isVideo = false;
                //过滤文件夹
                YcLogUtil.d("哈哈："+imageInfo.bucketName);
                // Folders are skipped when the name is null, longer than 16 characters, contains
                // any listed fragment or equals any listed name. For example "Camera" is kept,
                // while "Download" is dropped because it contains "ad".
                if (imageInfo.bucketName != null && imageInfo.bucketName.length() <= 16
                        && !imageInfo.bucketName.contains("Wall")
                        && !imageInfo.bucketName.contains("cache")
                        && !imageInfo.bucketName.contains("阅图")
                        && !imageInfo.bucketName.contains("ad")
                        && !imageInfo.bucketName.contains("file")
                        && !imageInfo.bucketName.equals("MagazineUnlock")
                        && !imageInfo.bucketName.equals("拍立淘")
                        && !imageInfo.bucketName.contains(".")
                        && !imageInfo.bucketName.equals("coupon")
                        && !imageInfo.bucketName.equals("img")
                        && !imageInfo.bucketName.equals("tmp")
                        && !imageInfo.bucketName.equals("PhotoBackgroundChanger")
                        && !imageInfo.bucketName.equals("Sgame")
                        && !imageInfo.bucketName.equals("warningimages")
                        && !imageInfo.bucketName.equals("feature")
                        && !imageInfo.bucketName.equals("formats")) {
                    // Inserting at the front reverses the cursor order, so the last row read comes
                    // first.
                    imageList.add(0, imageInfo);
                }

            } while (cursor.moveToNext());
        }

        return imageList;
    }


    public void init(Context _context) {
        // Only the first context given is kept; later calls with another context change nothing.
        if (this.context == null) {  //避免重复赋值；
            this.context = _context;
            this.contentResolver = context.getContentResolver();
        }

    }


}
