/*
 * Binder client proxy that reads the properties of a remote native ad image. Each getter is its
 * own blocking transaction: 1 image, 2 uri, 3 scale, 4 height, 5 rotation. Each getter reads one
 * value from the reply and then recycles it; the request has already been recycled inside
 * transactAndReadReply.
 */
package ads.client;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.NativeImage;
import wrapper.NativeImageStubFactory;

public final class NativeAdImageProxy extends BinderProxyBase implements NativeAdImage {

    @Override
    public final Uri getUri() throws RemoteException {
        Parcel transactAndReadReply = transactAndReadReply(obtainRequestParcel(), 2);
        // Reads the Uri through ParcelHelper using Uri.CREATOR.
        Uri uri = (Uri) ParcelHelper.readParcelable(transactAndReadReply, Uri.CREATOR);
        transactAndReadReply.recycle();
        return uri;
    }

    @Override
    public final int getHeight() throws RemoteException {
        Parcel parcel = transactAndReadReply(obtainRequestParcel(), 4);
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override
    public final double getScale() throws RemoteException {
        Parcel parcel = transactAndReadReply(obtainRequestParcel(), 3);
        double readDouble = parcel.readDouble();
        parcel.recycle();
        return readDouble;
    }

    @Override
    public final NativeImage getImage() throws RemoteException {
        Parcel parcel = transactAndReadReply(obtainRequestParcel(), 1);
        // The reply carries a strong binder, which NativeImageStubFactory turns into a NativeImage
        // interface.
        NativeImage image = NativeImageStubFactory.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return image;
    }

    @Override
    public final int getRotation() throws RemoteException {
        Parcel parcel = transactAndReadReply(obtainRequestParcel(), 5);
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }
    public NativeAdImageProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage", 0);
    }
}
