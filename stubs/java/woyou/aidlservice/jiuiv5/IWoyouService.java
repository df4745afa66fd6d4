// Stand-in for the Sunmi POS printer service's AIDL interface (woyou.aidlservice.jiuiv5.IWoyouService), written from the app's callers.
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The printer service on a Sunmi POS device, bound by intent action
 * "woyou.aidlservice.jiuiv5.IWoyouService". Only an in-process service (a {@link Stub}) can be
 * reached through this stand-in.
 */
public interface IWoyouService extends IInterface {

    String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

    /** 0 left, 1 centre, 2 right. */
    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    void setFontSize(float fontSize, ICallback callback) throws RemoteException;

    /** ESC/POS bytes sent to the printer as they are. */
    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

    void printText(String text, ICallback callback) throws RemoteException;

    /** Feeds n empty lines. */
    void lineWrap(int n, ICallback callback) throws RemoteException;

    /** One row of columns: texts, relative widths and alignments side by side. */
    void printColumnsString(String[] texts, int[] widths, int[] aligns, ICallback callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IWoyouService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a binder from bindService, or null. */
        public static IWoyouService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWoyouService ? (IWoyouService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
