/*
 * Binder interface for a remote service offering string getters, support and limit flags, and a
 * shutdown call. Stub.asInterface returns the in-process implementation when the binder holds one
 * under the descriptor string, and otherwise a Proxy2 that marshals each call into a Parcel
 * transaction. Each Proxy2 method writes the interface token, sends a blocking transaction with a
 * fixed code, checks the reply's exception header, then reads the result. A RemoteException is
 * printed and replaced by a default of an empty string or false.
 */
package app.zalridex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ZalriDexInterface extends IInterface {
    String getOaid();
    boolean isSupported();
    boolean isLimited();
    void shutDown();
    String getVaid();

    abstract class Stub extends Binder implements ZalriDexInterface {
        public static ZalriDexInterface asInterface(IBinder iBinder) {
            // A null binder gives null. queryLocalInterface returns an object when the service
            // lives in this process, which skips marshalling. The instanceof check sends any other
            // local type through a proxy instead.
            if (iBinder == null) {
                return null;
            }
            IInterface deviceIdService = iBinder.queryLocalInterface("com.bun.lib.ZalriDexInterface");
            return (deviceIdService == null || !(deviceIdService instanceof ZalriDexInterface))
                    ? new Proxy2(iBinder)
                    : (ZalriDexInterface) deviceIdService;
        }

        public static class Proxy2 implements ZalriDexInterface {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOaid() {
                String result = "";
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bun.lib.ZalriDexInterface");
                    // Codes used by Proxy2 are 1 isSupported, 2 isLimited, 3 getOaid, 5 getVaid
                    // and 6 shutDown. Flag 0 makes the call two-way, so it blocks until the reply
                    // arrives.
                    remote.transact(3, data, reply, 0);
                    // readException must precede reading the payload, because the reply begins
                    // with an exception header. A failure recorded by the remote side is rethrown
                    // here as a runtime exception and propagates to the caller.
                    reply.readException();
                    // The value may be null if the service wrote a null string.
                    result = reply.readString();
                    return result;

                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    // Both parcels are recycled on every path, including the return inside try.
                    reply.recycle();
                    data.recycle();
                }
                return "";
            }

            @Override
            public boolean isSupported() {
                boolean result = false;
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.bun.lib.ZalriDexInterface");
                    this.remote.transact(1, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // Any nonzero int counts as true.
                    if (localParcel2.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
                return false;
            }

            @Override
            public boolean isLimited() {
                boolean result = false;
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.bun.lib.ZalriDexInterface");
                    this.remote.transact(2, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    if (localParcel2.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
                return false;
            }

            @Override
            public void shutDown() {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.bun.lib.ZalriDexInterface");
                    // Only the exception header is read; there is no payload.
                    this.remote.transact(6, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public String getVaid() {
                String result = "";
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.bun.lib.ZalriDexInterface");
                    this.remote.transact(5, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    result = localParcel2.readString();
                    return result;
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
                return "";
            }
        }
    }
}
