// Stand-in for the app's server, for runs and tests on loopback: one app connection with the
// app's framing (4-byte big-endian length + protobuf), AppRequest.RequestData in and
// AppResponse.ResponseData out.
package watchserver;

import com.dradenix.app.proto.AppRequest;
import com.dradenix.app.proto.AppResponse;
import com.google.protobuf.ByteString;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

class Connection implements Runnable {
	private final WatchServer server;
	private final Socket socket;
	private final DataOutputStream out;
	/** Set by a connectAppServer with a sign the dispatch side handed out. */
	boolean checked;
	/** The account logged in on this connection, null when none. */
	Account account;

	Connection(WatchServer server, Socket socket) throws IOException {
		this.server = server;
		this.socket = socket;
		this.out = new DataOutputStream(socket.getOutputStream());
	}

	public void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				int length = in.readInt();
				if (length < 0) {
					break;
				}
				byte[] body = new byte[length];
				in.readFully(body);
				AppRequest.RequestData request = AppRequest.RequestData.parseFrom(body);
				server.handler.handle(this, request);
			}
		} catch (IOException e) {
			// closed by either side, or a frame that does not parse: the connection ends
		} finally {
			close();
		}
	}

	/** Sends one frame; a reply carries the request's id and callback, a push its own id. */
	void send(int id, int code, com.google.protobuf.Message body, String callback) {
		AppResponse.ResponseData.Builder b = AppResponse.ResponseData.newBuilder().setResId(id).setResCode(code);
		if (body != null) {
			b.setResData(body.toByteString());
		} else {
			b.setResData(ByteString.EMPTY);
		}
		if (callback != null) {
			b.setCallback(callback);
		}
		byte[] data = b.build().toByteArray();
		try {
			synchronized (out) {
				out.writeInt(data.length);
				out.write(data);
				out.flush();
			}
		} catch (IOException e) {
			close();
		}
	}

	void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
		server.removed(this);
	}
}
