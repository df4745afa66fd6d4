/*
 * Stateless static helpers. The two hex converters undo each other for even-length lower-case
 * input. The Bluetooth checks go through the system BluetoothManager and return false or do
 * nothing when there is no adapter.
 */
package com.torbezo.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Hex conversion for the door protocol's byte strings, and the Bluetooth checks the door screens
 * make before scanning.
 */
public class BeaconUtils {

    /**
     * Request code for the enable-Bluetooth prompt; the activity's onActivityResult receives the
     * user's answer under this code.
     */
    public static final int REQUEST_ENABLE_BT = 0x0BB;

    /**
     * Reads two hex digits per byte. A string of odd length is read as if it had a leading "0", so
     * the last byte always holds the last two digits (the protocol's checksum takes the lowest
     * byte of a hex sum).
     */
    public static byte[] HexStringToByteArray(String hex) {
        // null gives an empty array instead of an exception.
        if (hex == null) {
            return new byte[0];
        }
        if (hex.length() % 2 != 0) {
            // For example "1A2" becomes "01A2" and gives {0x01, 0xA2}.
            hex = "0" + hex;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            // Character.digit accepts both upper- and lower-case hex digits.
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            data[i] = (byte) ((high << 4) | (low & 0x0F));
        }
        return data;
    }

    /**
     * Lower-case hex, two digits per byte; null for null or empty input.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder(src.length * 2);
        for (byte b : src) {
            // The & 0xFF stops sign extension, so byte -1 gives "ff" rather than "ffffffff". A
            // value below 16, such as 5, gives "5" and is padded to "05".
            String hv = Integer.toHexString(b & 0xFF);
            if (hv.length() < 2) {
                builder.append('0');
            }
            builder.append(hv);
        }
        return builder.toString();
    }

    public static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // null when the system has no Bluetooth service, so every check below treats that as
        // having no adapter.
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * Whether the phone has a Bluetooth adapter and it is on.
     */
    public static boolean checkIsOpenBluetooth(Context context) {
        BluetoothAdapter adapter = getAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the user to turn Bluetooth on when the adapter is there and off.
     */
    public static void checkIfNeedOpenBluetooth(Activity activity) {
        BluetoothAdapter adapter = getAdapter(activity);
        if (adapter != null && !adapter.isEnabled()) {
            // This only starts the system prompt; the answer arrives later through
            // onActivityResult with REQUEST_ENABLE_BT.
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }

    /**
     * Whether the phone can talk to Bluetooth LE doors at all.
     */
    public static boolean hasBeaconFeature(Context context) {
        // Needs both the LE feature and an adapter; whether the adapter is on is not checked here.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && getAdapter(context) != null;
    }
}
