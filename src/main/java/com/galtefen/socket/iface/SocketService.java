/*
 * Binder IPC contract for a socket service with three calls: send a command, set the server host
 * and port, and ask whether the socket is connected. Stub runs in the service process, where
 * onTransact unpacks each call from a Parcel in a fixed order and invokes the matching abstract
 * method. Proxy runs in the caller: each method writes the interface token and arguments in that
 * same order, calls transact and reads back an exception marker and a 0/1 result. asInterface
 * chooses between the local object and a Proxy.
 */
package com.galtefen.socket.iface;

import android.os.RemoteException;

public interface SocketService extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements
            SocketService {
        /**
         * Checked by enforceInterface and returned for INTERFACE_TRANSACTION, so caller and
         * service must use the same string.
         */
        private static final String DESCRIPTOR = "com.galtefen.socket.iface.SocketService";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return it directly within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.galtefen.socket.iface.SocketService interface,
         * generating a proxy if needed.
         */
        public static SocketService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = (android.os.IInterface) obj
                    .queryLocalInterface(DESCRIPTOR);
            // A local implementation is returned as is, with no Parcel marshalling. A binder from
            // another process is wrapped in a Proxy.
            if (((iin != null) && (iin instanceof SocketService))) {
                return ((SocketService) iin);
            }
            return new SocketService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data,
                                  android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_sendRequest: {
                    // Throws SecurityException if the caller's token differs from DESCRIPTOR.
                    // Reads must follow Proxy.sendRequest's write order: int id, JSON string, byte
                    // array (null when written as null), callback string.
                    data.enforceInterface(DESCRIPTOR);
                    int commandId = data.readInt();
                    String req= data.readString();
                    byte[] byteData = data.createByteArray();
                    String callbck=data.readString();
                    boolean result = this.sendRequest(commandId, req,byteData,callbck);
                    reply.writeNoException();
                    // Booleans travel as ints: true is 1 and false is 0. Proxy treats any non-zero
                    // value as true.
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setMainServer: {
                    data.enforceInterface(DESCRIPTOR);
                    String host = data.readString();
                    int port = data.readInt();
                    boolean result = this.setMainServer(host, port);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_socketConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.socketConnected();
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller-side implementation that forwards each call over mRemote and keeps no other
         * state.
         */
        private static class Proxy implements SocketService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean sendRequest(int commandId, String data,byte[] byteData,String callback)
                    throws RemoteException {
                // Parcels come from the platform pool and are recycled in finally, even when
                // transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(commandId);
                    _data.writeString(data);
                    _data.writeByteArray(byteData);
                    _data.writeString(callback);
                    // Flag 0 makes this a blocking two-way call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_sendRequest, _data, _reply,
                            0);
                    // Rethrows any exception the service wrote in place of writeNoException,
                    // before the result int is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setMainServer(String host, int port)
                    throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Host, then port, matching the read order in onTransact.
                    _data.writeString(host);
                    _data.writeInt(port);
                    mRemote.transact(Stub.TRANSACTION_setMainServer, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean socketConnected() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    // Only the token is written, because this call has no arguments.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_socketConnected, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION. Proxy and Stub must agree on each value,
         * or calls reach the wrong case.
         */
        static final int TRANSACTION_sendRequest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setMainServer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_socketConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    }

    /**
     * @param commandId 命令号
     * @param data      请求参数 JSON 字符串
     * @param byteData  二进制数据
     * @param callback  回调标识
     */
    boolean sendRequest(int commandId, String data,byte[] byteData,String callback) throws RemoteException;

    /**
     * 设置服务器地址和端口
     */
    boolean setMainServer(String host, int port) throws RemoteException;

    boolean socketConnected() throws RemoteException;
}
