/*
 * Builds the two intents of the avatar flow: a gallery pick and a square crop. Each is started for
 * a result with a request code chosen by the overload. The overload is chosen at compile time from
 * the argument's static type, so a UserInfoSettingActivity passed as a plain Activity gets the
 * user-center codes. The caller picks an image, takes its uri from the result, then calls
 * startPhotoZoom with that uri and an output uri for the crop.
 */
package com.meltavel.sc.homecomponent.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.meltavel.sc.homecomponent.activity.UserInfoSettingActivity;

/**
 * Picks an avatar from the gallery and crops it. Each screen reads the results under its own
 * request codes: UserCenterActivity AVATAR_GALLERY / AVATAR_CUT_PHOTO, UserInfoSettingActivity
 * 102 (picked) / 101 (cropped).
 */
public class AvatarUtils {

    public static final int INFO_SETTING_GALLERY = 102;
    public static final int INFO_SETTING_CUT_PHOTO = 101;
    /** UserCenterActivity.AVATAR_GALLERY and AVATAR_CUT_PHOTO. */
    public static final int USER_CENTER_GALLERY = 1;
    public static final int USER_CENTER_CUT_PHOTO = 3;

    /** UserCenterActivity: reads the results under its own request codes. */
    public static void startImageCapture(Activity activity) {
        // Results come back under code 1, which UserCenterActivity reads as AVATAR_GALLERY.
        pick(activity, USER_CENTER_GALLERY);
    }

    public static void startImageCapture(UserInfoSettingActivity activity) {
        // Results come back under 102 for UserInfoSettingActivity.
        pick(activity, INFO_SETTING_GALLERY);
    }

    /**
     * Crops source to a size x size square written to output.
     */
    public static void startPhotoZoom(Uri output, Uri source, int size, Activity activity) {
        // The crop result comes back under code 3, matching UserCenterActivity.AVATAR_CUT_PHOTO.
        crop(output, source, size, activity, USER_CENTER_CUT_PHOTO);
    }

    public static void startPhotoZoom(Uri output, Uri source, int size, UserInfoSettingActivity activity) {
        crop(output, source, size, activity, INFO_SETTING_CUT_PHOTO);
    }

    private static void pick(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    private static void crop(Uri output, Uri source, int size, Activity activity, int requestCode) {
        // The crop action is not a guaranteed platform intent, so startActivityForResult can throw
        // ActivityNotFoundException on devices where no app handles it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Gives the receiving app read and write access to the source uri set as the intent's
        // data.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // A 1:1 aspect together with outputX equal to outputY gives a square; for example, size
        // 300 asks for 300x300.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // Asks the cropper to write the image to output instead of returning bitmap data in the
        // result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }
}
